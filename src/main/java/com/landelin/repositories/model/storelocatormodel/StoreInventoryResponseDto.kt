package com.landelin.repositories.model.storelocatormodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a store search with inventory: the stores sit under [storeResponseDto].
 */
@Keep
data class StoreInventoryResponseDto(
    @SerializedName(value = "data", alternate = ["storeResponseDto"])
    val storeResponseDto: StoreResponseDto? = null,
)
