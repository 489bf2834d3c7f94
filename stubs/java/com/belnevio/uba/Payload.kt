// Stand-in for the behaviour SDK's Payload (not served by any registry): only the members this
// app calls.
package com.belnevio.uba

import android.util.JsonWriter
import java.io.StringWriter

/**
 * Body of one UBA message.
 */
abstract class Payload : SerializeToJson {
    abstract override fun serializeToJsonWriter(writer: JsonWriter)

    /**
     * The payload as a JSON string.
     */
    fun toJsonString(): String {
        val out = StringWriter()
        JsonWriter(out).use { serializeToJsonWriter(it) }
        return out.toString()
    }
}
