/*
 * Shows an AppBar titled "Store mode" with a back arrow. showBadge is on and badgeText is set to
 * "5", so this preview renders a bar with a count badge.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.reusuableui.R

internal class PreviewStoreModeToolBarWithBadgeContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(
            title = "Store mode",
            navigationIconRes = R.drawable.ic_arrow_left,
            showBackIcon = true,
            showBadge = true,
            badgeText = "5")
    }
}
