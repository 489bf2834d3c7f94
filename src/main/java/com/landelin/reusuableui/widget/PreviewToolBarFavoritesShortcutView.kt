/*
 * Previews an AppBar with a back arrow, a title in the headline style and a plain text action.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@Preview
@Composable
private fun PreviewToolBarFavoritesShortcutView() {
    // The action is a plain string here, such as an item count, not a button.
    AppBar(
        title = "Title",
        action = "8 items",
        showNavigationIcon = true,
        navigationIconDrawable = R.drawable.ic_arrow_back,
        titleTextStyle = appFonts.headline1
    )
}
