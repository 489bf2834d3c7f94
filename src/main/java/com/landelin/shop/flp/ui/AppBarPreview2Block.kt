/*
 * Previews the same AppBar, but with search hidden, no right action icon, and the action button
 * shown with a no-op click callback and link styling.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar
import com.landelin.shop.flp.R

@Preview
@Composable
private fun AppBarPreview2() {
    val tmpTitle = LocalContext.current.resources.getQuantityString(R.plurals.lbl_products_count_format, 10, 10)
    // Leaving out rightActionIcon lets AppBar fall back to its own default for that parameter.
    AppBar(titleTextStyle = appFonts.headline1, title = "Favorites", subtitle = tmpTitle, showSearch = false, actionButtonInfo = ActionButtonInfo(showActionButton = true, actionButtonClickCallback = {}, actionButtonTextStyle = appFonts.link1), actionTextStyle = appFonts.subTitle2)
}
