/*
 * Stock counts for one SKU at a store, filled by Gson from short JSON keys; each count is a
 * nullable string.
 */
package com.landelin.repositories.model.storelocatormodel

import com.google.gson.annotations.SerializedName

data class StoreItemSkuInventoryCount(
    @SerializedName("ats")
    val bopisAvailableQuantity: String?,

    @SerializedName("isa")
    val inStoreAvailableQuantity: String?,

    @SerializedName("bopl")
    val boplAvailableQuantity: String?
)
