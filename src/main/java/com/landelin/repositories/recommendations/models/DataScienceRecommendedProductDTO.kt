/*
 * Gson model of one recommended product, read from the JSON key "id"; @Keep protects it from code
 * shrinking.
 */
package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataScienceRecommendedProductDTO(
    @SerializedName("id") val id: String
)
