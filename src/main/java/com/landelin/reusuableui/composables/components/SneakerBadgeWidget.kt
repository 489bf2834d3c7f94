/*
 * Draws small single-line text labels on colored rectangles. SneakerBadge makes a 20dp-tall column
 * with 8dp side padding and centers one line of text in the badge label style. Each named badge
 * supplies only a string resource and a text color, and adds a rectangular background to the
 * caller's modifier. PreviewBadges renders all five badges inside AppTheme.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
fun PreviewBadges() {
    AppTheme {
            RestockBadge()
            PreOrderBadge()
            SoldOutBadge()
            NewColorBadge()
            StoreNikeBadge()

    }
}

@Composable
fun SneakerBadge(text: String, color: Color, modifier: Modifier) {
    // The incoming modifier comes before height and padding, so a background added by a wrapper
    // fills the whole 20dp box, including the 8dp padding on each side.
    Column(
        modifier = modifier
            .height(20.dp)
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center, // Center alignment within the Column
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // maxLines = 1 keeps a long label from wrapping to lines that would not fit the fixed 20dp
        // height.
        Text(
            text = text,
            color = color,
            maxLines = 1,
            style = appFonts.badgeLabel
        )
    }
}

@Composable
fun StoreNikeBadge(modifier: Modifier = Modifier) {
    // The background is chained after the caller's modifier, so padding the caller sets lands
    // outside the colored area.
    SneakerBadge(stringResource(R.string.store_nike), colorResource(R.color.white), modifier.background(colorResource(R.color.black), shape = RectangleShape))
}

@Composable
fun NewColorBadge(modifier: Modifier = Modifier) {
    SneakerBadge(stringResource(R.string.new_color), colorResource(R.color.white), modifier.background(colorResource(R.color.black), shape = RectangleShape))
}

@Composable
fun PreOrderBadge(modifier: Modifier = Modifier) {
    SneakerBadge(stringResource(R.string.pre_order), colorResource(R.color.white), modifier.background(colorResource(R.color.cool_blue), shape = RectangleShape))
}

@Composable
fun RestockBadge(modifier: Modifier = Modifier) {
    SneakerBadge(stringResource(R.string.restock), colorResource(R.color.white), modifier.background(colorResource(R.color.black), shape = RectangleShape))
}

@Composable
fun SoldOutBadge(modifier: Modifier = Modifier) {
    // Unlike the other badges, which use white text, this one uses watermelon text on a gray400
    // background.
    SneakerBadge(stringResource(R.string.sold_out), colorResource(R.color.watermelon), modifier.background(colorResource(R.color.gray400), shape = RectangleShape))
}
