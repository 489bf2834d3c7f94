/*
 * Lists three checkbox states, and each one carries the drawable resource id of its icon.
 */
package com.landelin.reusuableui.composables.model

import androidx.annotation.DrawableRes
import com.landelin.reusuableui.R

enum class CheckboxState(@DrawableRes val iconResId: Int) {
    CHECKED(R.drawable.ic_checkbox_black_24dp),
    UNCHECKED(R.drawable.ic_check_box_unchecked_black_24dp),
    DISABLED(R.drawable.ic_checkbox_unchecked_disabled_black_24dp)
}
