/*
 * Handles the two analytics tasks for push notifications: logging an open from the extras
 * MessageService put on the launch intent, and passing the Firebase push token to analytics.
 */
package com.landelin.notifications

import android.content.Intent
import com.landelin.analytics.AnalyticsManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PushNotificationManagerImpl(
    val analyticsManager: AnalyticsManager
): PushNotificationManager {
    /**
     * Missing extras become empty strings, so the tracking calls always receive non-null values.
     */
    override fun trackPushOpen(intent: Intent) {
        val did = intent.getStringExtra("_dId") ?: ""
        val mid = intent.getStringExtra("_mId") ?: ""
        val pushMessageName = intent.getStringExtra("Push_Message_Name") ?: ""

        // Only intents built by the Adobe branch of MessageService carry this flag as true, so
        // other launches are ignored.
        if (intent.getBooleanExtra("Is_A_Push_Notification_Internal_Tracking", false)) {
            val trackAction = "tracking"
            val trackingData = mutableMapOf(
                "deliveryId" to did, "broadlogId" to mid, "action" to "2"
            )
            // Action "2" is sent first, then the same map is reused with action "1".
            analyticsManager.trackActionWithData(
                trackAction,
                trackingData
            )

            trackingData["action"] = "1"
            analyticsManager.trackActionWithData(
                trackAction,
                trackingData
            )

            // Also logs an open state named after the push message.
            analyticsManager.trackStateWithData("PushNotificationOpen", mapOf("PushMessageName" to pushMessageName))
        }
    }

    /**
     * Fetch the token that is being used by the Firebase SDK to push notifications to this device and pass it to
     * analytics.
     */
    override suspend fun updatePushTokenForAnalytics() {
        // A failed fetch yields null, which becomes an empty string, so no token is sent.
        val firebaseToken = getPushToken() ?: ""

        if (firebaseToken.isNotEmpty()) {
            analyticsManager.setPushToken(firebaseToken)
        }
    }

    /**
     * Wraps the Task callback in a suspension: it resumes with the token, or with null when the
     * task fails.
     */
    override suspend fun getPushToken(): String? = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result else null)
        }
    }
}
