package com.landelin.account.authenticated.preferences.viewmodel

sealed interface PreferencesState {

    data object OnLoading : PreferencesState

    data object OnServiceFailure: PreferencesState

    /**
     * The lists are untyped, so consumers must cast their elements.
     */
    data class OnCategoriesDataReady(
        val categories: List<*>
    ): PreferencesState

    data class OnExpandedCategoriesDataReady(
        val expandedCategories: List<*>
    ): PreferencesState

    data class OnOptionsDataReady(
        val options: List<*>
    ): PreferencesState

    data object OnSaveButton: PreferencesState
}
