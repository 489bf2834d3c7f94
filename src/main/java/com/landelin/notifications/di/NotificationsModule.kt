package com.landelin.notifications.di

import com.landelin.analytics.AnalyticsManager
import com.landelin.notifications.PushNotificationManager
import com.landelin.notifications.PushNotificationManagerImpl
import dagger.Module
import dagger.Provides
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Provides the push notification manager, which reports push opens and tokens to analytics.
 */
@Module
class NotificationsModule {

    @Provides
    @Singleton
    fun getPushNotificationManager(analyticsManager: AnalyticsManager): PushNotificationManager =
        PushNotificationManagerImpl(analyticsManager)
}

// Dagger factory of NotificationsModule (written out, as the build runs no annotation processing).
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
class NotificationsModule_GetPushNotificationManagerFactory(
    private val module: NotificationsModule,
    private val analyticsManagerProvider: Provider<AnalyticsManager>,
) : Factory<PushNotificationManager> {
    override fun get(): PushNotificationManager =
        Preconditions.checkNotNullFromProvides(module.getPushNotificationManager(analyticsManagerProvider.get()))
}
