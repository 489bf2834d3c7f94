/*
 * Closed set of actions sent from the settings view: toggles carry the new checked state,
 * navigation events carry a page type or URL, and the remaining actions are plain data objects.
 */
package com.landelin.account.authenticated.landing.settings.view

sealed interface SettingsViewEvent {
    /**
     * The flag records whether the request came from the push notification row.
     */
    data class OnGoToSettings(
        val isFromPushNotificationRow: Boolean,
    ) : SettingsViewEvent

    data class OnNavigateToWebView(val pageType: String) : SettingsViewEvent


    data object OnUnLinkBrand : SettingsViewEvent

    data object OnLinkBrand : SettingsViewEvent

    data class OnGoToDeleteAccount(val deleteAccountUrl: String) : SettingsViewEvent

    data object OnGoToLocationServices : SettingsViewEvent

    data object OnGoToManageShortcuts : SettingsViewEvent

    data class OnUpdateTextingPreference(
        val isChecked: Boolean,
    ) : SettingsViewEvent

    data class OnUpdateMailOffersPreference(
        val isChecked: Boolean,
    ) : SettingsViewEvent


    data class OnEmailSubscription(
        val isChecked: Boolean,
    ) : SettingsViewEvent

    /**
     * The frequency travels as a plain string, and this type enforces no set of allowed values.
     */
    data class OnEmailFrequencyUpdated(
        val selectedFrequency: String,
    ) : SettingsViewEvent

    data class OnUpdateRewardsPreference(
        val isChecked: Boolean,
    ) : SettingsViewEvent
}
