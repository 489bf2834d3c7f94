// Stand-in for the behaviour SDK's UbaManager (not served by any registry): only the members this
// app calls. Records the events in memory and builds the payload from them; nothing is sent.
package com.belnevio.uba

import android.util.JsonWriter
import java.util.concurrent.ConcurrentHashMap

class UbaManager private constructor(val ubaId: String?) {

    private val events = mutableListOf<UbaEvent>()
    private val pageIds = ConcurrentHashMap<Long, String>()

    /** Events recorded so far, oldest first. */
    val recordedEvents: List<UbaEvent>
        get() = synchronized(events) { events.toList() }

    /**
     * Sets the page shown by the given thread (the main thread for screens).
     */
    fun setPageIdForThread(threadId: Long, pageId: String) {
        pageIds[threadId] = pageId
    }

    fun getPageIdForMainThread(threadId: Long): String? = pageIds[threadId]

    fun orientationEvent(pageId: String?, orientation: DeviceOrientation) =
        record(UbaEvent("orientation", System.currentTimeMillis(), pageId) { writer ->
            writer.beginObject().name("o").value(orientation.value).endObject()
        })

    fun errorEvent(code: Int, message: String?) =
        record(UbaEvent("error", System.currentTimeMillis(), null) { writer ->
            writer.beginObject().name("code").value(code.toLong()).name("msg").value(message).endObject()
        })

    fun tapEvent(pageId: String?, tap: UbaTap) =
        record(UbaEvent("tap", System.currentTimeMillis(), pageId) { tap.serializeToJsonWriter(it) })

    fun gestureEvent(pageId: String?, gesture: UbaGesture) =
        record(UbaEvent("gesture", System.currentTimeMillis(), pageId) { gesture.serializeToJsonWriter(it) })

    /**
     * Takes the recorded events into one payload and starts a new batch.
     */
    fun drainPayload(): UbaPayload = synchronized(events) {
        val batch = events.toList()
        events.clear()
        UbaPayload(System.currentTimeMillis(), batch, ubaId)
    }

    private fun record(event: UbaEvent) {
        synchronized(events) { events.add(event) }
    }

    companion object {
        @Volatile
        private var instance: UbaManager? = null

        @JvmStatic
        fun initialize(ubaId: String?): UbaManager = synchronized(this) {
            instance ?: UbaManager(ubaId).also { instance = it }
        }

        /**
         * The started manager; throws IllegalStateException before initialize.
         */
        @JvmStatic
        fun checkedInstance(): UbaManager =
            instance ?: throw IllegalStateException("UbaManager.initialize was not called")
    }
}

