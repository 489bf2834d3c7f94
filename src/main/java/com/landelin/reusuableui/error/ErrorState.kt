/*
 * Names the kinds of failure an error widget can display.
 */
package com.landelin.reusuableui.error

enum class ErrorState {
    NETWORK,
    CONFIG_SERVICE_FAILURE,
    SERVICE_FAILURE,
    ZERO_RESULTS,
    FEATURE_UNAVAILABLE
}
