/*
 * Closed set of view states for personalized content: initial, none, or loaded; only the loaded
 * state carries a PersonalizationContentModel.
 */
package com.landelin.shop.landing.viewmodel

import com.landelin.repositories.personalization.model.PersonalizationContentModel

sealed interface PersonalizedContentViewState {
    data object NoPersonalizationContent : PersonalizedContentViewState

    data object OnInitialState: PersonalizedContentViewState

    data class HasPersonalizationContent(
        val content: PersonalizationContentModel,
    ) : PersonalizedContentViewState
}
