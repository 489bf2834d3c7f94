/*
 * Adapts a JSONArray into an index-to-object function; getJSONObject throws for non-object
 * entries.
 */
package com.evdedex.messaging.wm

import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectAtIndex(private val array: JSONArray) : (Int) -> JSONObject {

    override fun invoke(index: Int): JSONObject {
        return array.getJSONObject(index)
    }
}
