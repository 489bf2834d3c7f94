package com.landelin.notifications.model

import androidx.annotation.Keep

/**
 * The app's own push payload, sent as JSON under the "message" key of the push data: [pushType]
 * "BOPIS" marks an order-pickup push that opens [uri]; [actionId] 8 marks a "move" activity-program
 * push.
 */
@Keep
data class DSGNotification(
    val pushType: String? = null,
    val actionId: Int? = null,
    val title: String? = null,
    val alert: String? = null,
    val uri: String? = null,
)
