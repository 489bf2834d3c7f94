/*
 * Events a settings row sends up. Objects stand for plain navigation or link actions; data classes
 * carry the chosen value or the target to open.
 */
package com.landelin.account.authenticated.landing.settings.view

/** What a settings row reports to the settings screen. */
sealed class SettingsViewEffect {
    data class OnEmailSubscription(val emailSubscribe: Boolean) : SettingsViewEffect()
    data class OnEmailFrequencyUpdated(val emailFrequency: String) : SettingsViewEffect()
    object OnLinkBrand : SettingsViewEffect()
    object OnUnLinkBrand : SettingsViewEffect()
    data class OnUpdateRewardsPreference(val emailSubscribe: Boolean) : SettingsViewEffect()
    data class OnUpdateTextingPreference(val smsSubscription: Boolean) : SettingsViewEffect()
    data class OnUpdateMailOffersPreference(val emailSubscribe: Boolean) : SettingsViewEffect()
    object OnGoToSettings : SettingsViewEffect()
    object OnGoToManageShortcuts : SettingsViewEffect()
    /**
     * navType is passed on as given; the receiver decides which page it stands for.
     */
    data class OnNavigateToWebView(val navType: String) : SettingsViewEffect()
    /**
     * Carries the link to open for account deletion.
     */
    data class OnGoToDeleteAccount(val deleteAccountLink: String) : SettingsViewEffect()
}
