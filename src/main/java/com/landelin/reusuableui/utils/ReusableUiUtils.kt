package com.landelin.reusuableui.utils

import com.landelin.core.extensions.toDoubleOrZero

class ReusableUiUtils {
    companion object {
        fun formatDecimal(items: String): String {
            val format = "%.2f"
            // Rounds to two places in the default locale, so "3.456" gives "3.46".
            val args = arrayOf(items.toDoubleOrZero())
            return java.lang.String.format(format, *args)
        }
    }
}
