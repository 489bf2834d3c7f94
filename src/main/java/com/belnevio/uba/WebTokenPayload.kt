/*
 * Serializes a possibly null token as a single "token" field inside a JSON object.
 */
package com.belnevio.uba

import android.util.JsonWriter

data class WebTokenPayload(private val token: String?) : Payload() {
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("token").value(token)

        writer.endObject()
    }
}
