/*
 * Each line option is paired with a plain label and a string resource for its localized display
 * name.
 */
package com.landelin.shop.pdp.widget

import androidx.annotation.StringRes
import com.landelin.shop.R

enum class TextAidType(val type: String, @StringRes val stringRes: Int) {
    NO_LINE(type = "None", stringRes = R.string.no_line),
    STRAIGHT_LINE(type = "Straight Line", stringRes = R.string.straight_line),
    TARGET_LINE(type = "Target Line", stringRes = R.string.target_line)
}
