/*
 * Shows an AppBar titled "Addresses" with a back icon and the shared toolbar title style. Events
 * go to a shared handler that ignores them, and every other parameter keeps AppBar's default.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.reusuableui.composables.fonts.appFonts

internal class PreviewAddressesToolBarContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(
            title = "Addresses",
            showBackIcon = true,
            titleStyle = appFonts.toolbarTitle,
            onEvent = PreviewAddressesToolBarEvents.instance)
    }
}
