/*
 * Shows an AppBar with the title "Title", a back icon and titleLines set to 3. All other
 * parameters use AppBar's defaults.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class PreviewStoreLayerToolBarContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(title = "Title",
            showBackIcon = true,
            titleLines = 3)
    }
}
