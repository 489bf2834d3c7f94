package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar

@Preview
@Composable
private fun AppBarPreview1() {
    // Formats the plural string with a count of 10, as the screen does for ten favorites.
    val tmpTitle = LocalContext.current.resources.getQuantityString(2131886081, 10, 10)
    val tmpActionButtonInfo = ActionButtonInfo(showActionButton = false, actionButtonClickCallback = {}, actionButtonTextStyle = appFonts.link1)
    // Store-mode look: search and icon shown, action button hidden.
    AppBar(titleTextStyle = appFonts.headline1, title = "Favorites", subtitle = tmpTitle, showSearch = true, rightActionIcon = 2131231172, actionButtonInfo = tmpActionButtonInfo, actionTextStyle = appFonts.subTitle2)
}
