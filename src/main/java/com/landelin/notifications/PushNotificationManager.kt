package com.landelin.notifications

import android.content.Intent

/**
 * Push messaging of the app: the device's push token and tracking of opened pushes.
 */
interface PushNotificationManager {

    fun trackPushOpen(intent: Intent)

    suspend fun updatePushTokenForAnalytics()

    suspend fun getPushToken(): String?

    /** A launch intent that may come from a tapped push: tracks the open. */
    fun handleNotificationIntent(intent: Intent) = trackPushOpen(intent)

    /** Passes the current push token on to analytics. */
    suspend fun syncPushToken() = updatePushTokenForAnalytics()

    suspend fun getToken(): String? = getPushToken()
}
