/*
 * Gson parameter overrides, where rerankingAlgorithmId goes under the JSON key "priceRerankLevel"
 * and userExperienceId under its own name.
 */
package com.landelin.repositories.recommendations.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataScienceRecommendedProductParamsDTO(
    @SerializedName("priceRerankLevel")
    val rerankingAlgorithmId: String,
    val userExperienceId: String
)
