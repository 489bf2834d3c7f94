/*
 * Preview of DrawStatusBanner in its DisplayBanner form, using the green color, the ic_confirmed
 * icon and the pay_status_plan_financed text; it is private, so only preview tooling uses it.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.shop.R

@Composable
@Preview(showBackground = true)
private fun DrawStatusBannerPreviewOne() {
    DrawStatusBanner(
        bannerState = BannerState.DisplayBanner(
            colorResource = R.color.green,
            imageResource = R.drawable.ic_confirmed,
            textResource = R.string.pay_status_plan_financed,
        ),
    )
}
