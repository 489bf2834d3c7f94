package com.landelin.notifications.di

/**
 * Implemented by the application so that the push message service can reach its component.
 */
interface NotificationsComponentProvider {
    fun getNotificationComponent(): NotificationComponent

    /** The component that injects [com.landelin.notifications.MessageService]. */
    fun getMessageServiceHandleComponent(): NotificationComponent = getNotificationComponent()
}
