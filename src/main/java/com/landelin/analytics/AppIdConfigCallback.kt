/*
 * Runs as a callback and ignores the value it is given. It builds a configuration request event
 * with appId stored under config.appId and dispatches it through MobileCore. The info log that the
 * SDK was initialized comes after the if and else, so it is written on either branch.
 */
package com.landelin.analytics

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.services.Log
import com.landelin.core.logger.Logger

class AppIdConfigCallback(val appId: String) : AdobeCallback<Any> {
    override fun call(value: Any?) {
        val appIdReplace = appId
        if (appIdReplace != null) {
            val data: Map<String, String> = hashMapOf("config.appId" to appIdReplace)

            val configEvent = Event.Builder(
                "Configure with AppID",
                "com.adobe.eventType.configuration",
                "com.adobe.eventSource.requestContent"
            ).setEventData(data).build()

            MobileCore.dispatchEvent(configEvent)
        } else {
            Log.error("MobileCore", "MobileCore", "configureWithAppID failed - appId is null.")
        }
        Logger.info("Adobe", "Adobe Experience Platform Mobile SDK was initialized")
    }
}
