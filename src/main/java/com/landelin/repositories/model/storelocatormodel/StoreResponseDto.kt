package com.landelin.repositories.model.storelocatormodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of a store search.
 */
@Keep
data class StoreResponseDto(
    @SerializedName(value = "results", alternate = ["storeData"])
    val storeData: List<StoreWithDistanceDto>? = null,
)
