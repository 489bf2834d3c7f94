// Stand-in for the Instana mobile monitoring SDK's CustomEvent (not served by any registry): only the
// members this app calls, plus the time it was made.
package com.instana.android

class CustomEvent(val eventName: String) {
    /** Key/value details sent with the event. */
    var meta: Map<String, String>? = null

    /** View the event belongs to; Instana.reportEvent fills in the current view when null. */
    var viewName: String? = null

    /** Time the event was created, in milliseconds since the epoch. */
    val startTime: Long = System.currentTimeMillis()

    override fun toString(): String = "CustomEvent(eventName=$eventName, viewName=$viewName, meta=$meta)"
}
