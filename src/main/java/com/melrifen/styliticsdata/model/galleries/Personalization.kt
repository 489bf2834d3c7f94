/*
 * Gson model grouping the purchased_items and browsed_items lists, whose element types share the
 * same id, name and pairing_message shape.
 */
package com.melrifen.styliticsdata.model.galleries

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Personalization(@SerializedName("purchased_items")  val purchasedItems: List<PurchasedItem>?, @SerializedName("browsed_items") val browsedItems: List<BrowsedItem>?) : Serializable
