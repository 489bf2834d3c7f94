/*
 * Gson model for a browsed item read from the JSON keys id, name and pairing_message; absent keys
 * leave fields null.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BrowsedItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("pairing_message") val pairingMessage: String?
) : Serializable
