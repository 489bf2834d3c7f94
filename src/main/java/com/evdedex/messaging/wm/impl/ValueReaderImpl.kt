package com.evdedex.messaging.wm.impl

import android.content.ContentResolver
import android.net.Uri
import com.evdedex.messaging.utils.firstStringOrDefault
import com.evdedex.messaging.wm.core.ValueReader
import com.evdedex.messaging.wm.core.exceptions.unsupportedValueType
import org.json.JSONArray

class ValueReaderImpl internal constructor(
    internal val contentResolver: ContentResolver,
    val uriGeneratorLocal: (key: String, type: String) -> Uri
) : ValueReader {

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> readValue(defaultValue: T?, key: String): T? {
        // The URI type segment follows the default's runtime class; a null default maps to "type".
        val type = when (defaultValue) {
            null -> "type"
            is String -> "string"
            is Int -> "integer"
            is Long -> "long"
            is Boolean -> "boolean"
            is Float -> "float"
            // A set is stored as the text of a JSON array, so it is read as a string.
            is Set<*> -> "string"
            else -> unsupportedValueType(defaultValue)
        }
        val uri = uriGeneratorLocal(key, type)
        // With no cursor, the caller's default comes back unchanged.
        val cursor = contentResolver.query(uri, null, null, null, null) ?: return defaultValue
        return (when (defaultValue) {
            is Boolean -> cursor.use {
                // An empty cursor yields null here, and the caller's default below: getInt("k", 5)
                // with no row returns 5. Booleans are read as ints, true above 0.
                if (it.moveToFirst())
                    (it.getInt(0) > 0)
                else
                    null
            }

            is Int -> cursor.use {
                if (it.moveToFirst())
                    (it.getInt(0))
                else
                    null
            }

            is Long -> cursor.use {
                if (it.moveToFirst())
                    (it.getLong(0))
                else
                    null
            }

            is Float -> cursor.use {
                if (it.moveToFirst())
                    (it.getFloat(0))
                else
                    null
            }

            is String -> cursor.firstStringOrDefault(defaultValue)

            is Set<*> -> {
                //We need here to convert json to the Set. No row, or no stored text, gives the
                // caller's default.
                val scvJsonEntries = cursor.firstStringOrDefault("").ifEmpty { return defaultValue }
                // Unparsable JSON gives an empty set instead of throwing.
                val valuesArray = runCatching {
                    JSONArray(scvJsonEntries)
                }.getOrElse { JSONArray() }

                valuesArray.run {
                    (0 until length()).map { get(it) }
                }.let {
                    // Items become strings, so a stored number 3 reads back as "3".
                    it.map { item ->
                        item.toString()
                    }.toSet()
                }
            }

            else -> unsupportedValueType(defaultValue)
        } ?: defaultValue) as T?
    }
}
