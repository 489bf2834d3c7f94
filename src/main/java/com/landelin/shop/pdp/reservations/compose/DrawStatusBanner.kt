/*
 * Draws a rounded status banner from a BannerState. DrawStatusBanner forwards to the private
 * BannerView, which emits a colored row with an icon and white text for DisplayBanner and emits
 * nothing for NoBanner.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun DrawStatusBanner(bannerState: BannerState) {
    BannerView(bannerState)
}

/**
 * The when is used as an expression, and its else branch covers NoBanner, so that state composes
 * nothing and takes no space.
 */
@Composable
private fun BannerView(state: BannerState) = when (state) {
    is BannerState.DisplayBanner -> {
        // This is an outer margin in dp, applied before the background so the colored area sits
        // inset 16 dp on each side.
        val padding = 16
        // Modifier order matters here: the outer padding is left uncolored, then the background
        // with 8 dp corners is drawn, then the inner 26 by 14 dp padding falls inside the colored
        // area.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = padding.dp)
                .background(
                    color = colorResource(state.colorResource),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 26.dp, vertical = 14.dp)
        ) {
            // The null contentDescription makes accessibility services skip the icon, so only the
            // text is announced.
            Image(
                painter = painterResource(id = state.imageResource),
                contentDescription = null
            )

            // The 26 dp start padding separates the text from the icon.
            androidx.compose.material.Text(
                text = stringResource(state.textResource),
                fontSize = 16.sp,
                style = appFonts.poppins(),
                color = colorResource(R.color.white),
                modifier = Modifier.padding(start = 26.dp)
            )
        }
    }
    else -> {}
}
