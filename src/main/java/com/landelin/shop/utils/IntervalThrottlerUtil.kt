/*
 * Declares a throttle that runs an action, or a fallback when called again too soon.
 */
package com.landelin.shop.utils

/**
 * Performs intervalMillis rate limiting.
 */
interface IntervalThrottlerUtil {
    fun performThrottleCallRateLimit(
        intervalMillis: Long = 5000,
        performAction: () -> Unit,
        skipAction: () -> Unit = {},
    )
}
