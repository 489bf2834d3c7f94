/*
 * Lists every shared core service as a read-only property, so one object can hand dispatchers, the
 * Application, managers and utilities to the code that needs them. It holds no logic of its own;
 * whoever implements it decides how and when each instance is created.
 */
package com.landelin.core.di

import android.app.Application
import com.landelin.core.accertify.AccertifyManager
import com.landelin.core.ads.AdManager
import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.adyen.ThreeDSPaymentProvider
import com.landelin.core.auth.OAuth2Service
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.deeplink.DeeplinkManager
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.events.EventTrackingManager
import com.landelin.core.location.LocationTranslator
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.core.tracker.InStoreTracker
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtils
import kotlinx.coroutines.CoroutineDispatcher

interface CoreDependencyProvider {

    /**
     * The two dispatchers are exposed as properties, so consumers take them from the provider
     * instead of choosing one themselves.
     */
    val defaultDispatcher: CoroutineDispatcher

    val ioDispatcher: CoroutineDispatcher

    val application: Application

    val deepLinkNavigation: DeepLinkNavigation

    val oAuth2Service: OAuth2Service

    val remoteConfigManager: RemoteConfigManager

    val productRatingsManager: ProductRatingsManager

    val accertifyManager: AccertifyManager

    /**
     * The implementation shown here is built from an Application and a DatastoreManager, and this
     * interface exposes both of them too.
     */
    val deviceInformationManager: DeviceInformationManager

    val navigationRouterProvider: NavigationRouterProvider

    val qrCodeCreator: QRCodeCreator

    val threeDSPaymentProvider: ThreeDSPaymentProvider

    val securePaymentManager: SecurePaymentManager

    /**
     * In the implementation shown, each tracked event goes to two integrators in turn.
     */
    val eventTrackingManager: EventTrackingManager

    val networkClient: NetworkClient

    /**
     * This is the store that holds the persisted device id.
     */
    val datastoreManager: DatastoreManager

    val deeplinkManager: DeeplinkManager

    val resourceProvider: ResourceProvider

    val phoneUtils: PhoneUtils

    val emailUtils: EmailUtils

    val inStoreTracker: InStoreTracker

    val adManager: AdManager

    val performanceMonitor: ApplicationPerformanceMonitor

    val locationTranslator: LocationTranslator

    val supportAndFeedbackManager: SupportAndFeedbackManager
}
