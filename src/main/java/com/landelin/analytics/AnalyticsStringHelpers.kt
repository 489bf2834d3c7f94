package com.landelin.analytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AnalyticsStringHelpers() {
    companion object {
        /**
         * Malformed JSON or a null parse result gives an empty map. Under Gson, JSON numbers
         * arrive as Double.
         */
        fun stringToMap(str: String) : Map<String, Any> {
            val mapType = object : TypeToken<Map<String, Any>>() {}.type
            val gson = Gson()

            // Parses the JSON string into a map, or returns an empty map if parsing fails
            return runCatching { gson.fromJson<Map<String, Any>>(str, mapType) }.getOrNull() ?: emptyMap()
        }
    }
}
