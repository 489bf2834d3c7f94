/*
 * Holds an error widget's look and text: the icon and its content description, the message, and
 * the action button's label and colours. Every field has a default, so callers override only what
 * differs.
 */
package com.landelin.shop.pdp.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.landelin.shop.R

data class ErrorWidgetParams(
    @DrawableRes val icon: Int = R.drawable.icon_qr_scanner_error,
    val iconContentDescription: String = "",
    val message: String = "",
    val actionButtonText: String = "",
    @ColorRes val buttonColor: Int = R.color.error_button_background_color,
    @ColorRes val buttonTextColor: Int = R.color.error_button_text_color,
    @ColorRes val buttonStrokeColor: Int = R.color.black
)
