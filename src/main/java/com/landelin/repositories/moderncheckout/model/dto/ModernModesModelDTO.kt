/*
 * Holds one shipping mode's text fields and selection state, and turns them into a string map by a
 * Gson JSON round trip.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Keep
data class ModernModesModelDTO(
    val shipMethod: String?,
    val description: String?,
    val unitPrice: String?,
    var estimateDate : String? = "",
    var isSelected : Boolean? = false
)
{

    /**
     * Gson drops null fields by default, so those keys are missing from the map; any exception
     * returns an empty map.
     */
    fun toMap(): Map<String, String> {
        val gson = Gson()
        return try {
            val json = gson.toJson(this)
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            gson.fromJson(json, mapType)
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
