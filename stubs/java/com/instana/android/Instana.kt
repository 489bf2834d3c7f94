// Stand-in for the Instana mobile monitoring SDK's Instana entry point (not served by any registry):
// only the members this app calls. Nothing is sent anywhere; what the app hands over is kept in
// memory so it can be read back.
package com.instana.android

import android.app.Application
import com.instana.android.core.InstanaConfig
import com.instana.android.instrumentation.HTTPMarker
import java.util.Collections
import java.util.UUID
import java.util.regex.Pattern

object Instana {

    /** Config given to [setup]; null until then. */
    @JvmStatic
    var config: InstanaConfig? = null
        private set

    /** Application given to [setup]; null until then. */
    @JvmStatic
    var app: Application? = null
        private set

    /** URLs matching any of these patterns are not captured by [startCapture]. */
    @JvmStatic
    val ignoreURLs: MutableList<Pattern> = Collections.synchronizedList(mutableListOf())

    /** Name of the view (screen) the following events belong to. */
    @JvmStatic
    @Volatile
    var view: String? = null

    /** Identifier of the monitoring session; created by [setup], null before. */
    @JvmStatic
    @Volatile
    var sessionId: String? = null
        private set

    private val events = Collections.synchronizedList(mutableListOf<CustomEvent>())
    private val markers = Collections.synchronizedList(mutableListOf<HTTPMarker>())

    /** Custom events handed to [reportEvent], oldest first. */
    @JvmStatic
    val reportedEvents: List<CustomEvent>
        get() = synchronized(events) { events.toList() }

    /** Markers created by [startCapture], oldest first. */
    @JvmStatic
    val capturedMarkers: List<HTTPMarker>
        get() = synchronized(markers) { markers.toList() }

    /** Starts monitoring with the given config; a new session id is made on each call. */
    @JvmStatic
    fun setup(app: Application, config: InstanaConfig) {
        this.app = app
        this.config = config
        sessionId = UUID.randomUUID().toString()
    }

    /**
     * Starts capturing one HTTP call. Returns null before [setup] or when [url] matches one of
     * [ignoreURLs].
     */
    @JvmStatic
    @JvmOverloads
    fun startCapture(url: String, requestHeaders: Map<*, *>? = null): HTTPMarker? {
        if (config == null) return null
        val ignored = synchronized(ignoreURLs) { ignoreURLs.any { it.matcher(url).matches() } }
        if (ignored) return null
        val marker = HTTPMarker(url, view, requestHeaders?.entries?.associate { (k, v) -> k.toString() to v.toString() }.orEmpty())
        markers.add(marker)
        return marker
    }

    /** Records a custom event together with the current view, if it has none of its own. */
    @JvmStatic
    fun reportEvent(event: CustomEvent) {
        if (event.viewName == null) event.viewName = view
        events.add(event)
    }
}
