/*
 * Shows an AppBar in the IDE preview with a navigation icon and a centred title.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewStoreLayerToolBar() {
    AppBar(
        title = "Title",
        showNavigationIcon = true,
        titleTextAlign = TextAlign.Center
    )
}
