/*
 * Defines the closed set of one-shot actions that the authenticated account screen can emit. Cases
 * that need no data are singleton objects. Cases that need input carry it, such as a URL, a
 * support form id or a favorites label string.
 */
package com.landelin.account.authenticated.landing

sealed class AuthenticatedAccountSideEffect {
    object OnPersonalInformationSelected : AuthenticatedAccountSideEffect()
    object OnManageAddressSelected : AuthenticatedAccountSideEffect()
    object OnOrderHistorySelected : AuthenticatedAccountSideEffect()
    data class OnTrackOrderSelected(val url: String) : AuthenticatedAccountSideEffect()
    object OnMyStoreSelected : AuthenticatedAccountSideEffect()
    /**
     * The view model fills errorMsg with the label_favorites_cta string resource, not with an
     * error text.
     */
    data class OnFavoritesSelected(val errorMsg: String) : AuthenticatedAccountSideEffect()
    data class OnSupportAndFeedbackSelected(val formID: String) : AuthenticatedAccountSideEffect()
    object OnFAQSelected : AuthenticatedAccountSideEffect()
    object OnSportMatter : AuthenticatedAccountSideEffect()
    object OnLegalAndPrivacySelected : AuthenticatedAccountSideEffect()
    object OnChatWithUsSelected : AuthenticatedAccountSideEffect()
    object OnSignOutSelected : AuthenticatedAccountSideEffect()
    data class OnAdClicked(val url: String) : AuthenticatedAccountSideEffect()
    object OnSettingsSelected : AuthenticatedAccountSideEffect()
    object OnShowScoreCardQR : AuthenticatedAccountSideEffect()
    object OnCreditCardSelected : AuthenticatedAccountSideEffect()
    /**
     * This is a plain class, not an object or data class, so two instances never compare equal.
     */
    class OnMoreSelected : AuthenticatedAccountSideEffect()
}
