/*
 * Pairs a text resource id with a color resource id; SubTitleParam extends it.
 */
package com.landelin.shop.pdp.reservations.compose

open class TextParam(
    val textResId: Int,
    val colorResId: Int
)
