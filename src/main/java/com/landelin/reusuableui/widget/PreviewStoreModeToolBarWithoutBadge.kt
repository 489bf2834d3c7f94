/*
 * Previews the store-mode AppBar with no badge count and a back arrow icon.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview
@Composable
private fun PreviewStoreModeToolBarWithoutBadge() {
    // The title is long so the preview shows how an overflowing title is cut off.
    AppBar(
        title = "Long store mode title for checking the ellipsis",
        showNavigationIcon = true,
        navigationIconDrawable = R.drawable.ic_arrow_back,
        isStoreMode = true
    )
}
