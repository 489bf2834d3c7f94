/*
 * Models account settings screen states: loading, no data, loaded preferences, or the outcome of
 * one update.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

sealed class AccountSettingsState {
    object Initialising : AccountSettingsState()
    object OnNoDataFound : AccountSettingsState()
    data class OnDataReady(
        val rewardsOptionSelected: Boolean,
        val mailOptionSelected: Boolean,
        val emailOptionSelected: String?,
        val myAppVisible: Boolean,
        val manageShortcutsVisible: Boolean,
        val deleteAccountLink: String?,
        val phoneNumber: String?,
        val textAlertEnabled: Boolean,
    ) : AccountSettingsState()

    /**
     * frequencyText defaults to null, so a success can be reported without any frequency text.
     */
    data class OnUpdateEmailSuccess(val frequencyText: String? = null) : AccountSettingsState()
    /**
     * Each failure has its own object, so the view can tell which of the four updates failed.
     */
    object OnUpdateRewardsFailure : AccountSettingsState()
    object OnUpdateMailFailure : AccountSettingsState()
    object OnUpdateEmailFailure : AccountSettingsState()
    object OnUpdateTextAlertFailure: AccountSettingsState()
}
