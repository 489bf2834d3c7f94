/*
 * Feeds push messages straight into MessageService.onMessageReceived and inspects what the shadow
 * NotificationManager then holds. A "message" JSON payload whose pushType is BOPIS or whose
 * actionId is 8 is one of the app's own kinds. Any other push, including a "message" that does not
 * parse, is shown as a marketing message built from its top-level data. Every case is checked
 * through the notification at id 0: its title, and the deep-link extra on a content intent that
 * must target SplashActivity. The component's static field is cleared after each test.
 */
package com.landelin.notifications

import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.landelin.golfgalaxy.GolfGalaxyApplication
import com.landelin.golfgalaxy.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs under the manifest's application, which injects the service and sets the launch activity. */
@RunWith(RobolectricTestRunner::class)
class MessageServiceTest {
    private val app = ApplicationProvider.getApplicationContext<GolfGalaxyApplication>()
    private val manager = app.getSystemService(NotificationManager::class.java)
    /**
     * The shadow gives read access to posted notifications and can switch notifications off.
     */
    private val notifications = shadowOf(manager)
    /**
     * Lazy, so the service is built and created on the first message a test sends.
     */
    private val service by lazy { Robolectric.buildService(MessageService::class.java).create().get() }

    /** The application's component lives in a static field: drop it with this test's application (see OnboardingStartTest). */
    @After fun dropComponent() {
        // Reflection clears the private static field; if no field has that name, getDeclaredField
        // throws NoSuchFieldException.
        GolfGalaxyApplication::class.java.getDeclaredField("sharedApplicationComponent").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The data map holds exactly the given pairs; the sender id is only what the builder requires.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("sender@fcm.example").setData(mapOf(*data)).build()

    /** The notification on screen (all kinds share id 0): its title and the deep link its tap opens. */
    private fun shown(): Pair<String, String?> {
        // The !! fails the test if nothing was posted at id 0.
        val notification = notifications.getNotification(0)!!
        // savedIntent is the intent wrapped by the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        // The link comes from the "PendingDeeplinkKey" extra and is null when that extra is
        // absent.
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to tap.getStringExtra("PendingDeeplinkKey")
    }

    @Test
    fun orderPickupPushIsShownAndOpensItsOrder() {
        service.onMessageReceived(push("message" to """{"pushType":"BOPIS","title":"Order ready","alert":"Pick it up at the front desk","uri":"https://www.shop.example/orders/42"}"""))
        assertEquals("Order ready" to "https://www.shop.example/orders/42", shown())
        // Pickup notifications go to channel "1000", which must have default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("1000").importance)
    }

    @Test
    fun movePushOpensTheMoveProgramWhateverItsLinkButPickupComesFirst() {
        // actionId 8 without a pushType: the payload's own uri is ignored and the move deep link
        // is used.
        service.onMessageReceived(push("message" to """{"actionId":8,"title":"Keep moving","alert":"3 days left","uri":"https://www.shop.example/elsewhere"}"""))
        assertEquals("Keep moving" to "https://www.shop.example/nav/move", shown())

        // With both BOPIS and actionId 8, the payload uri is kept, so the pickup check comes
        // first.
        service.onMessageReceived(push("message" to """{"pushType":"BOPIS","actionId":8,"title":"Order ready","uri":"https://www.shop.example/orders/7"}"""))
        assertEquals("Order ready" to "https://www.shop.example/orders/7", shown())
    }

    @Test
    fun anyOtherPushIsAMarketingMessageOpeningTheLinkInItsData() {
        // With no "message" key, the title, the uri and the _dId/_mId ids are read from the
        // top-level data.
        service.onMessageReceived(push("title" to "Weekend sale", "body" to "20% off irons", "uri" to "https://www.shop.example/deals", "_dId" to "d-1", "_mId" to "m-1"))
        assertEquals("Weekend sale" to "https://www.shop.example/deals", shown())
        val tap = shadowOf(notifications.getNotification(0).contentIntent).savedIntent
        assertEquals(listOf("d-1", "m-1"), listOf(tap.getStringExtra("_dId"), tap.getStringExtra("_mId")))
        // Marketing taps carry the internal tracking flag set to true.
        assertTrue(tap.getBooleanExtra("Is_A_Push_Notification_Internal_Tracking", false))

        // a "message" that is not the app's own payload is handled the same way
        service.onMessageReceived(push("message" to "not json", "title" to "News", "uri" to "https://www.shop.example/news"))
        assertEquals("News" to "https://www.shop.example/news", shown())
    }

    @Test
    fun withNotificationsTurnedOffEveryKindIsDropped() {
        // Once notifications are disabled, none of the three kinds below may be posted.
        notifications.setNotificationsEnabled(false)
        service.onMessageReceived(push("message" to """{"pushType":"BOPIS","title":"Order ready","uri":"https://www.shop.example/orders/42"}"""))
        service.onMessageReceived(push("message" to """{"actionId":8,"title":"Keep moving"}"""))
        service.onMessageReceived(push("title" to "Weekend sale", "uri" to "https://www.shop.example/deals"))
        // allNotifications counts every posted notification, not only the one at id 0.
        assertEquals(0, notifications.allNotifications.size)
    }
}
