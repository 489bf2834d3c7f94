// Stand-in for the Adobe Messaging extension's MessagingPushPayload (not served by any registry): only
// the members this app calls. Reads the push from the RemoteMessage: the "adb_" data keys first, then
// the message's notification part.
package com.adobe.marketing.mobile

import com.google.firebase.messaging.RemoteMessage

class MessagingPushPayload(message: RemoteMessage) {

    /** All data key/values of the push. */
    val data: Map<String, String> = HashMap(message.data)

    private val notification = message.notification

    val title: String? = data["adb_title"] ?: notification?.title

    val body: String? = data["adb_body"] ?: notification?.body

    /** Image to show with the push. */
    val imageUrl: String? = data["adb_image"] ?: notification?.imageUrl?.toString()

    /** Link opened when the push is tapped. */
    val actionUri: String? = data["adb_uri"] ?: notification?.link?.toString()
}
