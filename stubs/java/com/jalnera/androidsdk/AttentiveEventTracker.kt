// Stand-in for the renamed marketing SDK's AttentiveEventTracker (com.jalnera.androidsdk, not
// served by any registry): only the members this app calls. Nothing is sent; recorded events are
// kept in order, each with the user identifiers current when it was recorded.
package com.jalnera.androidsdk

import com.jalnera.androidsdk.events.Event
import java.util.concurrent.CopyOnWriteArrayList

class AttentiveEventTracker private constructor() {

    class RecordedEvent(val event: Event, val userIdentifiers: UserIdentifiers)

    @Volatile
    var config: AttentiveConfig? = null
        private set

    private val recorded = CopyOnWriteArrayList<RecordedEvent>()

    val recordedEvents: List<RecordedEvent>
        get() = recorded.toList()

    fun init(config: AttentiveConfig) {
        this.config = config
    }

    /**
     * Throws when init() has not run, as there is no config to attach the event to.
     */
    fun recordEvent(event: Event) {
        val current = checkNotNull(config) { "AttentiveEventTracker must be initialized before recording events" }
        recorded.add(RecordedEvent(event, current.userIdentifiers))
    }

    companion object {
        @JvmStatic
        val instance: AttentiveEventTracker by lazy { AttentiveEventTracker() }
    }
}
