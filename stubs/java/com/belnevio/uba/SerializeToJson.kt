// Stand-in for the behaviour SDK's SerializeToJson (not served by any registry): only the members
// this app calls.
package com.belnevio.uba

import android.util.JsonWriter

/**
 * Something that writes itself as one JSON value.
 */
interface SerializeToJson {
    fun serializeToJsonWriter(writer: JsonWriter)
}
