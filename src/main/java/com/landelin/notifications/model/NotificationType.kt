package com.landelin.notifications.model

/**
 * The kinds of push message the app shows.
 */
sealed class NotificationType {
    /** Order pickup (BOPIS) push; a tap opens [uri]. */
    data class BOPISNotification(val title: String?, val alert: String?, val uri: String?) : NotificationType()

    /** "Move" activity-program push (action id 8). */
    data class MoveNotification(val title: String?, val alert: String?) : NotificationType()

    /** Any other push: a marketing-platform message carried in [data]. */
    data class AdobeNotification(val data: Map<String, String>) : NotificationType()
}
