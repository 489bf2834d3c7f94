package com.belnevio.uba

import android.util.JsonWriter

import com.google.gson.annotations.SerializedName

/**
 * This is the payload holder for the events processed through the UBA pipeline. this includes
 * the timestamp,  the utok, and the version
 */
data class UbaPayload(
    @SerializedName("timestamp")
    val timestamp: Long = 0L,
    @SerializedName("payload")
    val payload: List<UbaEvent>,
    @SerializedName("utok")
    val ubaId: String?) {
    /**
     * Written as "v" ahead of the other fields.
     */
    companion object {
        private const val version = 1
    }

    fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("v").value(version.toLong())
        writer.name("timestamp").value(timestamp)
        // When ubaId is null the "utok" key is left out, not written as null.
        if (ubaId != null) writer.name("utok").value(ubaId)

        writer.name("payload")
        writer.beginArray()
            payload.forEach {
                it.serializeToJsonWriter(writer)
            }
        writer.endArray()

        writer.endObject()
    }
}
