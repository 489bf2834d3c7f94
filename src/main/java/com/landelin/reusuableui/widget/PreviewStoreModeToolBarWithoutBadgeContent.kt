/*
 * Shows an AppBar with a long title and a back arrow. showBadge is on but no badgeText is passed,
 * so the badge text keeps AppBar's default value.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.reusuableui.R

internal class PreviewStoreModeToolBarWithoutBadgeContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(
            title = "Long store mode title for checking the ellipsis",
            navigationIconRes = R.drawable.ic_arrow_left,
            showBackIcon = true,
            showBadge = true)
    }
}
