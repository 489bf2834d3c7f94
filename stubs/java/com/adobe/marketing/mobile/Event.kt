// Stand-in for the Adobe mobile SDK's Event (not served by any registry): only the members this app
// calls, plus getters so that a dispatched event can be read back.
package com.adobe.marketing.mobile

import java.util.UUID

class Event private constructor(
    /** Human-readable name given to the builder. */
    val name: String,
    /** Event type; decides which part of the SDK handles the event. */
    val type: String,
    /** Event source within the type. */
    val source: String,
    /** Copy of the data set on the builder; null when none was set. */
    val eventData: Map<String, Any?>?,
) {
    /** Identifier unique to this event. */
    val uniqueIdentifier: String = UUID.randomUUID().toString()

    /** Creation time, epoch milliseconds. */
    val timestamp: Long = System.currentTimeMillis()

    override fun toString(): String = "Event($name, $type, $source, $eventData)"

    class Builder(private val name: String, private val type: String, private val source: String) {
        private var data: Map<String, Any?>? = null

        /** Sets the event's data; the map is copied, so later changes to it are not seen. */
        fun setEventData(data: Map<String, Any?>?): Builder {
            this.data = data?.let { LinkedHashMap(it) }
            return this
        }

        fun build(): Event = Event(name, type, source, data)
    }
}
