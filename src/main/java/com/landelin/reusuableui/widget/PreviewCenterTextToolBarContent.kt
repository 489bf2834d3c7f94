/*
 * Shows an AppBar with the title "Title", no back icon and titleLines set to 3. Every other
 * parameter uses AppBar's defaults.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class PreviewCenterTextToolBarContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(
            title = "Title",
            showBackIcon = false,
            titleLines = 3)
    }
}
