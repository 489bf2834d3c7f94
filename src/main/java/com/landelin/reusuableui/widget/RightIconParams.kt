/*
 * Carries an optional drawable resource id, a content description, and enabled and selected flags.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.DrawableRes

/**
 * Defaults give an empty description, enabled and not selected.
 */
class RightIconParams(
    @DrawableRes val iconRes: Int?,
    val contentDescription: String = "",
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
)
