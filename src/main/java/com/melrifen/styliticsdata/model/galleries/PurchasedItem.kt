/*
 * Gson model for a purchased item with the same three nullable fields and JSON keys as
 * BrowsedItem.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PurchasedItem(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("pairing_message") val pairingMessage: String?
) : Serializable
