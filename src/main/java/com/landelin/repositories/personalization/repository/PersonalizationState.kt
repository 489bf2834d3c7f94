/*
 * Models a personalization lookup's outcome as either no content or a result carrying one content
 * model.
 */
package com.landelin.repositories.personalization.repository

import com.landelin.repositories.personalization.model.PersonalizationContentModel

sealed class PersonalizationState {

    data object NoPersonalizedContent : PersonalizationState()

    data class HasPersonalizedContent(val content: PersonalizationContentModel): PersonalizationState()

}
