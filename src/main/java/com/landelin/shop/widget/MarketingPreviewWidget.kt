/*
 * Shows a full-width, centred marketing-preview message on a yellow accent background, with a
 * preview entry that renders it using a plain Modifier.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun MarketingPreviewBanner(modifier: Modifier = Modifier) {
    // The background comes before the padding, so the yellow fills the 8 dp margin around the
    // text. The caller's modifier is applied first, so any size it sets is combined with the full
    // width. The text colour is forced to black over the shared text style.
    Text(
        text = stringResource(id = R.string.marketing_preview_banner_desc),
        modifier = modifier
            .background(color = colorResource(id = R.color.accent_yellow), shape = RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(8.dp),
        style = appFonts.textStyle().copy(
            color = Color.Black
        ),
        textAlign = TextAlign.Center,
    )
}

@Composable
@Preview
fun MarketingPreviewBannerPreview() {
    // Passing a bare Modifier gives the same result as the default argument.
    MarketingPreviewBanner(
        modifier = Modifier
    )
}
