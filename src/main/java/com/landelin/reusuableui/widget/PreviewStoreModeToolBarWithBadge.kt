/*
 * Previews the AppBar in store mode with a back arrow and a badge count.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
private fun PreviewStoreModeToolBarWithBadge() {
    // The badge count is given as text, not as a number.
    AppBar(
        title = "Store mode",
        showNavigationIcon = true,
        navigationIconDrawable = R.drawable.ic_arrow_back,
        isStoreMode = true,
        badgeCount = "5"
    )
}
