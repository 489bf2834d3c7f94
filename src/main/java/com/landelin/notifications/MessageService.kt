/*
 * Turns incoming Firebase push messages into posted system notifications, but only while the user
 * has notifications enabled for the app. The "message" data entry is parsed as JSON into a
 * DSGNotification and classed as BOPIS (by pushType) or MOVE (by actionId 8); a missing entry, a
 * parse failure or any other payload becomes an AdobeNotification over the whole data map. Each
 * branch builds a one-shot PendingIntent to BaseApplication.launchActivity, ensures channel "1000"
 * exists and posts with id 0. The Adobe branch also adds the tracking extras that
 * PushNotificationManagerImpl.trackPushOpen reads back. Dependencies are injected in onCreate.
 */
package com.landelin.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.adobe.marketing.mobile.MessagingPushPayload
import com.adobe.marketing.mobile.MobileCore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseApplication
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.notifications.di.NotificationsComponentProvider
import com.landelin.notifications.model.DSGNotification
import com.landelin.notifications.model.NotificationType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject

class MessageService : FirebaseMessagingService() {
    /**
     * Set by the component injection in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Used only to report a failed push image download in the Adobe branch.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Classifies the message first, then handles it in one of three branches; each branch returns
     * early without posting anything when there is no launch activity to open.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // When notifications are disabled the message is dropped here: nothing is parsed, posted
        // or logged.
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            val notificationData = remoteMessage.data
            // The let block yields null both when "message" is absent and when it parses but
            // matches neither custom type, so either case lands on the Adobe fallback below.
            val notification = notificationData["message"]?.let {
                // Parse the notification message
                val customData = try {
                    // Malformed or non-object JSON throws inside Gson and is turned into null by
                    // the catch, so it is treated as an Adobe message rather than crashing the
                    // service.
                    Gson().fromJson(it, DSGNotification::class.java)
                } catch (exception: Throwable) {
                    // Exceptions will occur when this is not a custom DSG notification.
                    null
                }
                when {
                    // Check if this is a BOPIS notification
                    customData?.pushType == "BOPIS" -> {
                        // Checked before actionId, so a payload with pushType "BOPIS" and actionId
                        // 8 is still handled as BOPIS.
                        NotificationType.BOPISNotification(
                            customData.title,
                            customData.alert,
                            customData.uri
                        )
                    }
                    // Check if this is a MOVE notification
                    customData?.actionId == 8 -> {
                        // A MOVE notification carries no uri; its tap target is the fixed link set
                        // in its branch below.
                        NotificationType.MoveNotification(
                            customData.title,
                            customData.alert,
                        )
                    }
                    else -> null
                }
            } ?: NotificationType.AdobeNotification(notificationData)
            // Anything that is not a custom DSG notification is handled as an Adobe notification (Adobe Campaign, etc)

            when (notification) {
                is NotificationType.BOPISNotification -> {
                    // Build the pending intent that will get triggered when notification is tapped
                    val launchActivity = BaseApplication.launchActivity
                    // Without a launch activity there is no intent to build, so the message is
                    // logged and no notification is shown.
                    if (launchActivity == null) {
                        Logger.error(TAG, "Launch Activity for notification is null")
                        return
                    }
                    val intent = Intent(this, launchActivity).apply {
                        // The launch activity is expected to read this extra and open the
                        // notification's uri as a deep link.
                        putExtra("PendingDeeplinkKey", notification.uri)
                    }
                    // Extras are not part of PendingIntent matching, so all three branches produce
                    // a matching intent under request code 2000; FLAG_UPDATE_CURRENT replaces the
                    // stored extras with these, and FLAG_ONE_SHOT lets the intent fire only once.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        this,
                        2000,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // Build the push notification itself
                    val channelId = "1000"
                    // setAutoCancel removes the notification from the shade once it is tapped.
                    val builder = NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_main_icon_push)
                        .setContentTitle(notification.title)
                        .setContentText(notification.alert)
                        .setStyle(NotificationCompat.BigTextStyle()
                        .bigText(notification.alert))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)

                    // Post the push notification
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The channel is recreated on every message; creating one whose id already
                    // exists does not reset its importance, so this just makes sure channel "1000"
                    // is present before posting.
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.mobile_default_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                    // The fixed id 0 means each new push replaces whatever notification this
                    // service last posted instead of stacking beside it.
                    notificationManager.notify(0, builder.build())  // Will always be BOPIS Notification
                }
                is NotificationType.MoveNotification -> {
                    // Build the pending intent that will get triggered when notification is tapped
                    val launchActivity = BaseApplication.launchActivity
                    if (launchActivity == null) {
                        Logger.error(TAG, "Launch Activity for notification is null")
                        return
                    }
                    val intent = Intent(this, launchActivity).apply {
                        // Every MOVE notification opens the same fixed link regardless of payload
                        // content.
                        putExtra("PendingDeeplinkKey", "https://www.shop.example/nav/move")
                    }
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        this,
                        2000,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // Build the push notification itself
                    val channelId = "1000"
                    // Identical to the BOPIS builder apart from the source of title and text.
                    val builder = NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_main_icon_push)
                        .setContentTitle(notification.title)
                        .setContentText(notification.alert)
                        .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(notification.alert))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)

                    // Post the push notification
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.mobile_default_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                    // Shares id 0 with the other branches, so it replaces any BOPIS or Adobe
                    // notification still shown.
                    notificationManager.notify(0, builder.build())
                }
                is NotificationType.AdobeNotification -> {
                    // Wraps MessagingPushPayload parsing of the raw message; the getters below are
                    // read through runCatching, with the raw data map as fallback.
                    val adobeNotification =
                        AdobeMessageContent(remoteMessage)

                    // Build the pending intent that will get triggered when notification is tapped
                    val launchActivity = BaseApplication.launchActivity
                    if (launchActivity == null) {
                        Logger.error(TAG, "Launch Activity for notification is null")
                        return
                    }

                    val intent = Intent(this, launchActivity).apply {
                        // Only the Adobe branch sets this, so if the launch activity is already in
                        // the task, the activities above it are cleared and it receives this
                        // intent.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // Each tracking value defaults to "" when absent, so trackPushOpen always
                        // finds a string extra under these keys.
                        val did = adobeNotification.payload.data.getOrDefault("_dId", "")
                        putExtra("_dId", did)
                        val mid = adobeNotification.payload.data.getOrDefault("_mId", "")
                        putExtra("_mId", mid)
                        val acsDeliveryTracking = adobeNotification.payload.data.getOrDefault("_acsDeliveryTracking", "")
                        putExtra("_acsDeliveryTracking", acsDeliveryTracking)
                        val pushMessageName = adobeNotification.payload.data.getOrDefault("Push_Message_Name", "")
                        putExtra("Push_Message_Name", pushMessageName)
                        // Custom key used so we know to log the push open event
                        putExtra("Is_A_Push_Notification_Internal_Tracking", true)
                        (runCatching { adobeNotification.payload.actionUri }.getOrNull()?.takeIf { it.isNotEmpty() }
                            ?: adobeNotification.payload.data["uri"])?.let {
                            // The deep link is the payload actionUri when it is readable and
                            // non-empty, otherwise the data "uri" entry; if both are missing no
                            // extra is added at all.
                            putExtra("PendingDeeplinkKey", it)
                        }
                    }

                    // Same request code and flags as the other branches, so this replaces their
                    // stored extras too.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        this,
                        2000,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // Only Adobe notifications set an explicit sound; the other branches use the
                    // channel default.
                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val channelId = "1000"
                    // Title falls back from the payload title, if non-empty, to the data "title"
                    // entry, then to an empty string.
                    val builder = NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_main_icon_push)
                        .setContentTitle(
                            runCatching { adobeNotification.payload.title }.getOrNull()?.takeIf { it.isNotEmpty() }
                                ?: adobeNotification.payload.data.getOrDefault("title", "")
                        )
                        .setContentText(adobeNotification.body)
                        .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(adobeNotification.body))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)

                    // Kept outside the image block so the Glide request can be cleared after the
                    // notification has been posted.
                    var imageTarget: FutureTarget<Bitmap>? = null
                    (runCatching { adobeNotification.payload.imageUrl }.getOrNull()?.takeIf { it.isNotEmpty() }
                        ?: adobeNotification.payload.data["media-attachment-url"])?.takeIf { it.isNotEmpty() }?.let { url ->
                        Glide.with(this).asBitmap().load(url).submit().run {
                            // Saving the target before get() means it is cleared even when the
                            // download fails.
                            imageTarget = this
                            // get() blocks until Glide finishes; this is permitted because
                            // onMessageReceived runs on a background thread, and any exception
                            // becomes a failed Result.
                            runCatching { get() }
                        }.onSuccess {
                            // On success the downloaded bitmap becomes the large icon; with no
                            // image URL, neither handler runs and the notification has no large
                            // icon.
                            builder.setLargeIcon(it)
                        }.onFailure {
                            // A failed download is only reported, and the notification is still
                            // posted without an image.
                            val performanceEvent = CustomPerformanceMonitorEvent.PerformanceEvent(
                                vendorName = "Glide",
                                errorMessage = it.message
                            )
                            // The event name groups these failures for the performance monitor,
                            // with Glide's error message attached.
                            performanceMonitor.reportCustomEvent("Push Image Load Failure", performanceEvent)
                        }
                    }

                    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(
                        channelId,
                        getString(R.string.mobile_default_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                    // Posted after the image attempt, so the notification waits for the download
                    // to finish or fail.
                    notificationManager.notify(0, builder.build())
                    // Released only after notify so the bitmap is still valid while the
                    // notification is built and posted.
                    imageTarget?.let { Glide.with(this).clear(it) }
                }
            }
        }
    }

    /**
     * Nested so the Adobe branch can read payload fields through one object, each with a fallback
     * to the raw data map.
     */
    class AdobeMessageContent(remoteMessage: RemoteMessage) {
        /***
         * The [com.adobe.marketing.mobile.MessagingPushPayload] built from the [RemoteMessage].
         */
        val payload = MessagingPushPayload(remoteMessage)

        /**
         * Recomputed on each read; it is read twice per Adobe notification, for content text and
         * big text.
         */
        val body: String
            get() {
                // Uses the payload body when readable and non-empty, otherwise the data "body"
                // entry, otherwise an empty string.
                return runCatching { payload.body }.getOrNull()?.takeIf { it.isNotEmpty() }
                    ?: payload.data.getOrDefault("body", "")
            }
    }

    /***
     * Passes the refreshed token to the Adobe SDK
     * @param token [String] not nullable
     */
    override fun onNewToken(token: String) {
        // Update the device token with Adobe SDK
        MobileCore.setPushIdentifier(token)
    }

    /**
     * The application must implement NotificationsComponentProvider; otherwise this cast throws
     * and the service fails to start.
     */
    override fun onCreate() {
        // Called before injection so the service base class is initialised first.
        super.onCreate()
        (application as NotificationsComponentProvider)
            .getMessageServiceHandleComponent()
            .inject(this)
    }

    companion object {
        /**
         * Log tag for the missing launch activity errors.
         */
        private const val TAG = "MessageService"
    }
}
