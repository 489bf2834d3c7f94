/*
 * Subtitle settings that extend TextParam with emphasis, store and pickup date fields; the color
 * defaults to R.color.bg_tertiary.
 */
package com.landelin.shop.pdp.reservations.compose

import com.landelin.shop.R

class SubTitleParam(
    textResId: Int,
    colorResId: Int = R.color.bg_tertiary,
    val isEmphasized: Boolean = false,
    val store: String = "",
    val pickupDate: String = "",
) : TextParam(textResId, colorResId)
