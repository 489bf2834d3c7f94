/*
 * User actions on the preference screen: back, category and option clicks, done, save and dialog
 * dismissal.
 */
package com.landelin.account.authenticated.preferences.viewmodel

sealed interface PreferencesEvent {
    /**
     * Back and save both carry the preference id together with its PreferencesType.
     */
    data class OnAppBarBackButtonClicked(val preferenceId: Int, val preferencesType: PreferencesType) : PreferencesEvent
    /**
     * Holds the same four fields as PreferenceViewEffect.Navigate.
     */
    data class OnCategoryClicked(
        val preferenceId: Int,
        val categoryId: Int,
        val subCategoryId: Int,
        val subCategoryName: String,
    ) :
        PreferencesEvent

    data class OnOptionClicked(val categoryOption: CategoryOption) : PreferencesEvent

    /**
     * Done and dialog dismissal carry no data.
     */
    data object OnDoneButtonClicked : PreferencesEvent
    data class OnSaveButtonClicked(val preferenceId: Int, val preferencesType: PreferencesType) : PreferencesEvent

    data object OnDialogDismissButtonClicked : PreferencesEvent
}
