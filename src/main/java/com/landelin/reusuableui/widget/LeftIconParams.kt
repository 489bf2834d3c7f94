/*
 * Holds the drawable, content-description string and padding for a leading icon, defaulting to the
 * call icon, call_us text and zero padding.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R

class LeftIconParams constructor(@DrawableRes val iconRes: Int = R.drawable.call, @StringRes val descriptionRes: Int =R.string.call_us,val padding: PaddingValues = PaddingValues(0.dp))
