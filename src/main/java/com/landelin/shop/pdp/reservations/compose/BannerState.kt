/*
 * Decides between showing no banner and showing one built from three Android resource IDs:
 * background color, icon and text.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface BannerState {
    object NoBanner: BannerState
    data class DisplayBanner(
        @ColorRes val colorResource: Int,
        @DrawableRes val imageResource: Int,
        @StringRes val textResource: Int,
    ): BannerState
}
