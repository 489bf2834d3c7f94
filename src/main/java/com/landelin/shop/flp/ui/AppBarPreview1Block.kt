/*
 * Renders the shared AppBar as a design-time preview. It shows a pluralized product-count
 * subtitle, the search control, the favorite-lists icon on the right and a hidden action button.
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
private fun AppBarPreview1() {
    // getQuantityString picks the plural form for a quantity of 10 and fills the format with 10,
    // so the subtitle shows a ten-product count.
    val tmpTitle = LocalContext.current.resources.getQuantityString(R.plurals.lbl_products_count_format, 10, 10)
    val tmpActionButtonInfo = ActionButtonInfo(showActionButton = false, actionButtonClickCallback = {}, actionButtonTextStyle = appFonts.link1)
    AppBar(titleTextStyle = appFonts.headline1, title = "Favorites", subtitle = tmpTitle, showSearch = true, rightActionIcon = R.drawable.ic_favorite_lists, actionButtonInfo = tmpActionButtonInfo, actionTextStyle = appFonts.subTitle2)
}
