/*
 * Runs performAction only when at least intervalMillis has passed since the last run, and
 * skipAction otherwise. The single timestamp field is shared across calls.
 */
package com.landelin.shop.utils

class IntervalThrottlerUtilImpl : IntervalThrottlerUtil {
    @JvmField
    var lastExecutionTime: Long = 0

    override fun performThrottleCallRateLimit(
        intervalMillis: Long,
        performAction: () -> Unit,
        skipAction: () -> Unit,
    ) {
        val currentTime = System.currentTimeMillis()
        // Skipped calls leave the timestamp unchanged, so with a 5000 ms interval and a run at
        // 1000, every call before 6000 is skipped.
        if (currentTime - lastExecutionTime >= intervalMillis) {
            lastExecutionTime = currentTime
            performAction()
        } else {
            skipAction()
        }
    }
}
