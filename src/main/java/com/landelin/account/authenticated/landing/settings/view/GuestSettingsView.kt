package com.landelin.account.authenticated.landing.settings.view

import androidx.compose.runtime.Composable

/**
 * Settings for a guest: no account preferences or brand connections, only the entries that need
 * no account (manage shortcuts when [manageShortcutsVisible], and the device settings).
 */
@Composable
fun GuestSettingsView(
    manageShortcutsVisible: Boolean,
    onEventListener: (SettingsViewEffect) -> Unit
) {
    SettingsActionableContent(manageShortcutsVisible, null, onEventListener)
}
