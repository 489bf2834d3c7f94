/*
 * Lists navigation side effects for account settings; only the delete-account event carries a
 * value, the link it navigates to.
 */
package com.landelin.account.authenticated.landing.settings.viewModel

sealed class AccountSettingsSideEffect {
    object OnNavigateToDeviceSettings : AccountSettingsSideEffect()
    data class OnNavigateToDeleteAccount(val deleteAccountLink: String) : AccountSettingsSideEffect()
    object OnNavigateToManageShortcuts: AccountSettingsSideEffect()
}
