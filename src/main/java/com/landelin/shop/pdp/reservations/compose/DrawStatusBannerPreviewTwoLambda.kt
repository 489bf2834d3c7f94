/*
 * Preview of DrawStatusBanner in its DisplayBanner form, using the yellow color, the warning_card
 * icon and the pay_status_deposit_paid text, drawn over a background so the margins show.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.shop.R

@Composable
@Preview(showBackground = true)
private fun DrawStatusBannerPreviewTwo() {
    DrawStatusBanner(
        bannerState = BannerState.DisplayBanner(
            colorResource = R.color.yellow,
            imageResource = R.drawable.warning_card,
            textResource = R.string.pay_status_deposit_paid,
        ),
    )
}
