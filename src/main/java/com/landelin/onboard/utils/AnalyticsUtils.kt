package com.landelin.onboard.utils

import com.landelin.analytics.AnalyticsManager

/**
 * Analytics helpers of the onboarding screens.
 */
object AnalyticsUtils {
    /**
     * Reports whether the user is signed in as the state "<pagePrefix>Signed_In" or
     * "<pagePrefix>Guest".
     */
    fun trackSignInState(analytics: AnalyticsManager, isSignedIn: Boolean, pagePrefix: String) {
        analytics.trackState(pagePrefix + if (isSignedIn) "Signed_In" else "Guest")
    }
}
