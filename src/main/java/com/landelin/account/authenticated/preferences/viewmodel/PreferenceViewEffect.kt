/*
 * One-off effects from the preference screen: back arrow, done and save results, dialog dismissal,
 * and navigation to a subcategory.
 */
package com.landelin.account.authenticated.preferences.viewmodel

sealed interface PreferenceViewEffect {
    data object OnAppBarBackArrowClicked : PreferenceViewEffect
    data object OnDoneSuccess : PreferenceViewEffect
    data object OnSaveSuccess : PreferenceViewEffect

    data object OnDialogDismissButtonClicked : PreferenceViewEffect

    /**
     * Holds the same four fields as PreferencesEvent.OnCategoryClicked.
     */
    data class Navigate(
        val preferenceId: Int,
        val categoryId: Int,
        val subCategoryId: Int,
        val subCategoryName: String,
    ) : PreferenceViewEffect
}
