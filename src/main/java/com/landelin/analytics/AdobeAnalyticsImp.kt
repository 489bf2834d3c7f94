/*
 * Turns each AnalyticsIntegrator call into Adobe Mobile SDK work. Some calls go straight to
 * MobileCore or Assurance. Others build an Event with a name, type and source, attach a map of
 * event data, and hand it to MobileCore.dispatchEvent. registerExtensions sets the application,
 * registers a fixed list of extensions, and calls configureWithAppID with the id from resources
 * only inside the registration callback. updateAthleteIdentity dispatches up to three events in a
 * fixed order: an Edge identity update, a user profile update, then a PII collection event.
 */
package com.landelin.analytics

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.campaign.CampaignExtension
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.messaging.internal.MessagingExtension
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.places.PlacesExtension
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension

/**
 * Keeps the Application so SDK setup and package lookups can use it.
 */
class AdobeAnalyticsImp(private val app: Application): AnalyticsIntegrator {

    override fun pauseLifecycle() {
        // The pause is sent by hand as a generic lifecycle request event whose only data is
        // action=pause.
        val eventData = hashMapOf<String, Any?>("action" to "pause")
        val builder = Event.Builder(
            "LifecyclePause",
            "com.adobe.eventType.generic.lifecycle",
            "com.adobe.eventSource.requestContent",
        )
        builder.setEventData(eventData)
        MobileCore.dispatchEvent(builder.build())
    }

    override fun setPushToken(token: String) {
        MobileCore.setPushIdentifier(token)
    }

    override fun start() {
        // registerExtensions also calls setApplication, so calling both repeats it with the same
        // instance before lifecycleStart.
        MobileCore.setApplication(app)
        MobileCore.lifecycleStart()
    }

    override fun startAssuranceSession(url: String) {
        Assurance.startSession(url)
    }

    override fun setDebugLogging(debug: Boolean) {
        // True selects DEBUG; false selects ERROR, the level registerExtensions also sets.
        val level = if(debug) LoggingMode.DEBUG else LoggingMode.ERROR
        MobileCore.setLogLevel(level)
    }

    override fun updateAthleteIdentity(athleteId: String) {
        // A fresh map gets one item under the AthleteId namespace, marked AMBIGUOUS and not
        // primary (the false argument).
        val map = IdentityMap()
        val identityItem = IdentityItem(
            athleteId,
            AuthenticatedState.AMBIGUOUS,
            false,
        )
        map.addItem(identityItem, "AthleteId")
        // isEmpty is checked after adding, so the warning branch runs only when addItem did not
        // store the item.
        if (map.isEmpty) {
            Log.warning("EdgeIdentity", "Identity", "Unable to updateIdentities, IdentityMap is null or empty")
        } else {
            val builder = Event.Builder(
                "Edge Identity Update Identities",
                "com.adobe.eventType.edgeIdentity",
                "com.adobe.eventSource.updateIdentity",
            )
            // The map is sent in XDM form as an Edge Identity update-identity request.
            builder.setEventData(map.asXdmMap())
            MobileCore.dispatchEvent(builder.build())
        }

        // packageInfo is a getter with no caching, so the package manager is queried here and
        // again for the PII event below.
        val userId = mapOf("appVersion" to packageInfo.versionName)
        if (userId.isNotEmpty()) {
            val eventData = HashMap<String, Any?>()
            eventData["userprofileupdatekey"] = userId
            val builder = Event.Builder(
                "UserProfileUpdate",
                "com.adobe.eventType.userProfile",
                "com.adobe.eventSource.requestProfile",
            )
            builder.setEventData(eventData)
            MobileCore.dispatchEvent(builder.build())
        } else {
            Log.warning(
                "UserProfile",
                "UserProfile",
                "updateUserAttributes - the given attribute map is null or empty, no event was dispatched",
            )
        }

        // The PII event carries the athlete id and the app version as context data; this key is
        // AppVersion, while the profile update above uses appVersion.
        val piiData = mapOf("athleteId" to athleteId, "AppVersion" to packageInfo.versionName)
        if (piiData.isNotEmpty()) {
            val eventData = HashMap<String, Any?>()
            eventData["contextdata"] = piiData
            val builder = Event.Builder(
                "CollectPII",
                "com.adobe.eventType.generic.pii",
                "com.adobe.eventSource.requestContent",
            )
            builder.setEventData(eventData)
            MobileCore.dispatchEvent(builder.build())
        } else {
            Log.error("MobileCore", "MobileCore", "Could not trigger PII, the data is null or empty.")
        }
    }

    override fun trackAnalytics(dataToLog: AnalyticsData) {
        val data = dataToLog.data
        val contextData = dataToLog.contextData
        // Both branches build the same event and differ only in the key that holds data. For
        // example, AnalyticsData(Action, "login", null) gives {action=login, contextdata={}}.
        when (dataToLog.type) {
            AnalyticType.Action -> {
                val eventData = HashMap<String, Any?>()
                eventData["action"] = data
                // A null contextData becomes an empty map, so the contextdata key is always
                // present.
                eventData["contextdata"] = contextData ?: HashMap<String, Any>()
                val builder = Event.Builder(
                    "Analytics Track",
                    "com.adobe.eventType.generic.track",
                    "com.adobe.eventSource.requestContent",
                )
                builder.setEventData(eventData)
                MobileCore.dispatchEvent(builder.build())
            }

            AnalyticType.State -> {
                val eventData = HashMap<String, Any?>()
                eventData["state"] = data
                eventData["contextdata"] = contextData ?: HashMap<String, Any>()
                val builder = Event.Builder(
                    "Analytics Track",
                    "com.adobe.eventType.generic.track",
                    "com.adobe.eventSource.requestContent",
                )
                builder.setEventData(eventData)
                MobileCore.dispatchEvent(builder.build())
            }
        }
    }

    /**
     * Recomputed on every read. From Android 13 (TIRAMISU) it uses the PackageInfoFlags overload,
     * and on earlier versions the int overload. Flags of 0 request no extra fields.
     */
    private val packageInfo: PackageInfo
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.packageManager.getPackageInfo(app.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            app.packageManager.getPackageInfo(app.packageName, 0)
        }

    fun registerExtensions() {
        MobileCore.setApplication(app)
        MobileCore.setLogLevel(LoggingMode.ERROR)
        // The app id is read before registration and captured by the callback below.
        val appId = app.getString(R.string.analytics_id)
        // Mixes ::class.java references and EXTENSION constants; every entry has to be a Class of
        // an Extension subtype.
        val extensions: List<Class<out Extension>> = listOf(
            AnalyticsExtension::class.java,
            CampaignExtension::class.java,
            UserProfileExtension::class.java,
            IdentityExtension::class.java,
            LifecycleExtension::class.java,
            SignalExtension::class.java,
            Consent.EXTENSION,
            Edge.EXTENSION,
            MessagingExtension::class.java,
            AssuranceExtension::class.java,
            PlacesExtension::class.java,
            Optimize.EXTENSION,
            Identity.EXTENSION,
        )
        // Runs once every extension has been registered
        val configurationListener = AdobeCallback<Any?> {
            MobileCore.configureWithAppID(appId)
        }
        // Without setApplication nothing is registered and configureWithAppID is never called.
        MobileCore.registerExtensions(extensions, configurationListener)
    }

}
