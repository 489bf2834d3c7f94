/*
 * Preview of DrawStatusBanner in its DisplayBanner form, using the red color, the error icon and
 * the pay_status_not_enrolled text, drawn over a background so the row's edges show.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.shop.R

@Composable
@Preview(showBackground = true)
private fun DrawStatusBannerPreviewThree() {
    DrawStatusBanner(
        bannerState = BannerState.DisplayBanner(
            colorResource = R.color.red,
            imageResource = R.drawable.error,
            textResource = R.string.pay_status_not_enrolled,
        ),
    )
}
