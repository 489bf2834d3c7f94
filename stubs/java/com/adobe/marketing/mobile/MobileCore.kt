// Stand-in for the Adobe mobile SDK's MobileCore (not served by any registry): only the members this
// app calls, plus read-back of what it was given. Nothing is sent anywhere: every dispatched event is
// kept, and the events the app builds itself (track state/action, configuration, lifecycle, user
// profile, PII, identity updates, proposition resets) are applied to in-memory state that can be read
// back.
package com.adobe.marketing.mobile

import android.app.Application
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.services.Log
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

object MobileCore {

    /** One tracked state or action with the context data sent with it. */
    data class TrackedHit(val name: String, val contextData: Map<String, Any?>)

    private val app = AtomicReference<Application?>(null)
    private val events = Collections.synchronizedList(mutableListOf<Event>())
    private val states = Collections.synchronizedList(mutableListOf<TrackedHit>())
    private val actions = Collections.synchronizedList(mutableListOf<TrackedHit>())
    private val config = Collections.synchronizedMap(LinkedHashMap<String, Any?>())
    private val profile = Collections.synchronizedMap(LinkedHashMap<String, Any?>())
    private val pii = Collections.synchronizedList(mutableListOf<Map<String, Any?>>())
    private val extensions = Collections.synchronizedList(mutableListOf<Class<out Extension>>())

    /** Application given to [setApplication]; null until then. */
    @JvmStatic
    val application: Application? get() = app.get()

    /** Every event dispatched so far, oldest first. */
    @JvmStatic
    val dispatchedEvents: List<Event> get() = synchronized(events) { events.toList() }

    /** States tracked so far, oldest first. */
    @JvmStatic
    val trackedStates: List<TrackedHit> get() = synchronized(states) { states.toList() }

    /** Actions tracked so far, oldest first. */
    @JvmStatic
    val trackedActions: List<TrackedHit> get() = synchronized(actions) { actions.toList() }

    /** Configuration set so far (for example "config.appId"). */
    @JvmStatic
    val configuration: Map<String, Any?> get() = synchronized(config) { LinkedHashMap(config) }

    /** User profile attributes set so far. */
    @JvmStatic
    val userAttributes: Map<String, Any?> get() = synchronized(profile) { LinkedHashMap(profile) }

    /** PII maps collected so far, oldest first. */
    @JvmStatic
    val collectedPii: List<Map<String, Any?>> get() = synchronized(pii) { pii.toList() }

    /** Extensions registered so far, in registration order. */
    @JvmStatic
    val registeredExtensions: List<Class<out Extension>> get() = synchronized(extensions) { extensions.toList() }

    /** Push token given to [setPushIdentifier]; null until then. */
    @JvmStatic
    @Volatile
    var pushIdentifier: String? = null
        private set

    /** True between a lifecycle start and the following pause. */
    @JvmStatic
    @Volatile
    var lifecycleRunning: Boolean = false
        private set

    /** Number of lifecycle starts while not running (launches and resumes). */
    @JvmStatic
    @Volatile
    var lifecycleLaunches: Int = 0
        private set

    @JvmStatic
    fun setApplication(application: Application) {
        app.set(application)
    }

    @JvmStatic
    fun setLogLevel(mode: LoggingMode) {
        Log.logLevel = mode
    }

    /**
     * Registers the extensions (null entries are skipped) and calls [completionCallback] once all are
     * registered. Without a prior [setApplication] nothing is registered and the callback is not
     * called.
     */
    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>?>, completionCallback: AdobeCallback<*>?) {
        if (app.get() == null) {
            Log.error("MobileCore", "MobileCore", "Failed to registerExtensions - setApplication not called")
            return
        }
        val toRegister = extensions.filterNotNull()
        synchronized(this.extensions) {
            toRegister.filterNot { it in this.extensions }.forEach { this.extensions.add(it) }
        }
        @Suppress("UNCHECKED_CAST")
        (completionCallback as AdobeCallback<Any?>?)?.call(null)
    }

    /** Configures the SDK with the app id through a configuration request event. */
    @JvmStatic
    fun configureWithAppID(appId: String) {
        dispatchEvent(
            Event.Builder("Configure with AppID", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent")
                .setEventData(mapOf("config.appId" to appId))
                .build()
        )
    }

    @JvmStatic
    fun setPushIdentifier(pushIdentifier: String?) {
        this.pushIdentifier = pushIdentifier
    }

    /** Starts (or resumes) the lifecycle session through a lifecycle start event. */
    @JvmStatic
    @JvmOverloads
    fun lifecycleStart(additionalContextData: Map<String, String>? = null) {
        val data = HashMap<String, Any?>()
        data["action"] = "start"
        if (additionalContextData != null) data["additionalcontextdata"] = additionalContextData
        dispatchEvent(
            Event.Builder("LifecycleResume", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent")
                .setEventData(data)
                .build()
        )
    }

    /** Keeps the event and applies it to the state that the SDK part named by its type would hold. */
    @JvmStatic
    fun dispatchEvent(event: Event) {
        events.add(event)
        val data = event.eventData ?: emptyMap()
        when (event.type) {
            "com.adobe.eventType.generic.track" -> {
                val context = (data["contextdata"] as? Map<*, *>)?.entries
                    ?.associate { it.key.toString() to it.value } ?: emptyMap()
                (data["state"] as? String)?.let { states.add(TrackedHit(it, context)) }
                (data["action"] as? String)?.let { actions.add(TrackedHit(it, context)) }
            }
            "com.adobe.eventType.configuration" -> config.putAll(data)
            "com.adobe.eventType.generic.lifecycle" -> when (data["action"]) {
                "start" -> {
                    if (!lifecycleRunning) lifecycleLaunches++
                    lifecycleRunning = true
                }
                "pause" -> lifecycleRunning = false
            }
            "com.adobe.eventType.userProfile" ->
                (data["userprofileupdatekey"] as? Map<*, *>)?.forEach { (k, v) -> profile[k.toString()] = v }
            "com.adobe.eventType.generic.pii" ->
                (data["contextdata"] as? Map<*, *>)?.let { m -> pii.add(m.entries.associate { it.key.toString() to it.value }) }
            "com.adobe.eventType.edgeIdentity" ->
                if (event.source == "com.adobe.eventSource.updateIdentity") {
                    com.adobe.marketing.mobile.edge.identity.Identity.apply(data)
                }
            "com.adobe.eventType.optimize" ->
                if (event.source == "com.adobe.eventSource.requestReset") Optimize.clearCachedPropositions()
        }
    }
}
