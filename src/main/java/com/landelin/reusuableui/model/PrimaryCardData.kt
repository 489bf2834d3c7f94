/*
 * Styles a primary card; the annotations let lint check that colour and dimension resource ids are
 * passed.
 */
package com.landelin.reusuableui.model

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.foundation.shape.RoundedCornerShape
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.cardShape

data class PrimaryCardData(
    @ColorRes val contentColor: Int = R.color.brand_white,
    @ColorRes val backgroundColor: Int = R.color.brand_primary,
    @ColorRes val borderColor: Int = R.color.brand_primary,
    val cardShape: RoundedCornerShape = com.landelin.reusuableui.composables.components.cardShape,
    val setCardShadow: Boolean = true,
    @DimenRes val cardElevation: Int = R.dimen.elevation_default,
    @DimenRes val verticalSpace: Int? = null,
    val contentHorizontalSpace: Int? = null,
)
