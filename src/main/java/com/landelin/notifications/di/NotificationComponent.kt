package com.landelin.notifications.di

import com.landelin.notifications.MessageService

/**
 * Injects the push message service with the analytics and performance monitoring it reports to.
 */
interface NotificationComponent {
    fun inject(service: MessageService)
}
