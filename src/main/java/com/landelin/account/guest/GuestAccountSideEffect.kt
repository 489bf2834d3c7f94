/*
 * One-shot results of a guest option selection, which GuestAccountFragment.handleSideEffect turns
 * into navigation, toasts, web page dialogs, chat or a custom tab. The data classes carry a string
 * (a message, support text or ad destination); the objects carry nothing.
 */
package com.landelin.account.guest

sealed class GuestAccountSideEffect {
    data class OnFavoritesSelected(val message: String) : GuestAccountSideEffect()
    data class OnTrackOrderSelected(val message: String) : GuestAccountSideEffect()
    object OnSportMatter : GuestAccountSideEffect()
    object OnCreditCardSelected : GuestAccountSideEffect()
    data class OnSupportAndFeedbackSelected(val supportText: String) : GuestAccountSideEffect()
    object OnFAQSelected : GuestAccountSideEffect()
    object OnLegalAndPrivacySelected : GuestAccountSideEffect()
    object OnSettingsSelected : GuestAccountSideEffect()
    object OnManageShortcutsSelected : GuestAccountSideEffect()
    object OnMyStoreSelected : GuestAccountSideEffect()
    object OnMoreSelected : GuestAccountSideEffect()
    object OnCreateAccountSelected : GuestAccountSideEffect()
    object OnChatWithUsSelected : GuestAccountSideEffect()
    object OnSignInSelected : GuestAccountSideEffect()
    data class OnAdClicked(val destination: String?) : GuestAccountSideEffect()
}
