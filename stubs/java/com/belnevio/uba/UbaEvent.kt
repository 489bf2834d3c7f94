// Stand-in for the behaviour SDK's UbaEvent (not served by any registry): only the members this
// app calls.
package com.belnevio.uba

import android.util.JsonWriter

/**
 * One recorded event: its type, when it happened, the page it happened on and its own data
 * (a tap, a gesture, an orientation or an error).
 */
class UbaEvent(
    val type: String,
    val timestamp: Long,
    val pageId: String?,
    private val write: (JsonWriter) -> Unit,
) : SerializeToJson {

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(type)
        writer.name("ts").value(timestamp)
        if (pageId != null) writer.name("pid").value(pageId)
        writer.name("d")
        write(writer)
        writer.endObject()
    }
}
