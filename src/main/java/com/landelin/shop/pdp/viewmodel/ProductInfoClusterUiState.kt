/*
 * Default cluster state: empty text, red price color and an empty badge; it shows Loading until
 * productData is set, and reviews stay writable until updateRatings says otherwise.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.annotation.ColorRes
import com.landelin.shop.R

data class ProductInfoClusterUiState(
    val title: String = "",
    val price: String = "",
    @ColorRes val priceTextColorRes: Int = R.color.sp_red,
    val wasPrice: String = "",
    val avgRating: Float? = null,
    val badgeInfo: BadgeInfo = BadgeInfo(
        iconRes = null,
        label = ""
    ),
    val loadingState: LoadingState = LoadingState.Loading,
    val writeReviewsEnabled: Boolean = true
)
