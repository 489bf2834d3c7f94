/*
 * Shows an AppBar with a back arrow, a vertical-more badge icon and the subtitle "8 items".
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.reusuableui.R

internal class PreviewFavoriteListsToolBarContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppBar(
            title = "Long favorite list title for checking the ellipsis as test",
            navigationIconRes = R.drawable.ic_arrow_left,
            badgeIconRes = R.drawable.ic_more_vertical,
            subtitle = "8 items",
            showBackIcon = true,
            titleLines = 1,
            subtitleLines = 1)
    }
}
