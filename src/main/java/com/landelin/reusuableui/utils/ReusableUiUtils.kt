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

        /**
         * A price text as shown to the shopper: "$" and two decimals, e.g. "1,299.9" gives "$1299.90".
         */
        fun formatPrice(price: String): String =
            "$" + formatDecimal(price.replace("$", "").replace(",", "").trim())
    }
}
