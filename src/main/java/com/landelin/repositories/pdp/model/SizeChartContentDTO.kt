/*
 * Wraps the list of size chart pages, which Gson reads from the "Kraken Alpha" key.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SizeChartContentDTO(
    @SerializedName("Kraken Alpha")
    val pageInfo: List<SizeChartPageDTO>? = null
)
