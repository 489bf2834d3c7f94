/*
 * Lists the states a preferences screen can be in: loading, a service failure, ready categories,
 * expanded categories or options, and a save-button state. Being sealed lets a when over it cover
 * every case without an else branch.
 */
package com.landelin.account.authenticated.preferences.viewmodel

import com.landelin.repositories.preferences.repository.models.Category
import com.landelin.repositories.preferences.repository.models.Option

sealed interface PreferencesState {

    data object OnLoading : PreferencesState

    data object OnServiceFailure: PreferencesState

    data class OnCategoriesDataReady(
        val categories: List<Category>
    ): PreferencesState

    data class OnExpandedCategoriesDataReady(
        val expandedCategories: List<ExpandedCategory>
    ): PreferencesState

    data class OnOptionsDataReady(
        val options: List<Option>
    ): PreferencesState

    data object OnSaveButton: PreferencesState
}
