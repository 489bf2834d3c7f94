package com.landelin.repositories.model.storelocatormodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One result of a store search: the store, its distance from the searched place and, for
 * inventory searches, the stock of each requested sku.
 */
@Keep
data class StoreWithDistanceDto(
    @SerializedName(value = "store", alternate = ["storeInfo"])
    val storeInfo: StoreModelDto? = null,
    @SerializedName(value = "distance", alternate = ["distanceToStore"])
    val distanceToStore: String? = null,
    @SerializedName(value = "units", alternate = ["distanceUnits"])
    val distanceUnits: String? = null,
    @SerializedName(value = "skus", alternate = ["itemInventoryInfo"])
    val itemInventoryInfo: List<StoreSkuInventoryDto>? = null,
)

@Keep
data class StoreSkuInventoryDto(
    @SerializedName(value = "sku", alternate = ["skuId"])
    val skuId: String? = null,
    val quantity: StoreSkuQuantityDto? = null,
)

/**
 * Quantities arrive as text.
 */
@Keep
data class StoreSkuQuantityDto(
    val inStore: String? = null,
    val availableToShip: String? = null,
    val bopl: String? = null,
)
