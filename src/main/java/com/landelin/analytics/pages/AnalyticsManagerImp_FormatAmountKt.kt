package com.landelin.analytics.pages

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds a money amount to cents, half up, e.g. 39.975 gives 39.98 and 33.0 stays 33.0.
 */
internal fun Double.formatAmount(): Double {
    return BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
}
