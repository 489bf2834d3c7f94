/*
 * Models an estimated-points response: an optional total, detail and header lists of the same rule
 * type, and the shared status and error fields.
 */
package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep

import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class ModernEstimatedPointsResponseDTO(
    val totalPoints: Double?,
    val detailPointRules: List<ModernDetailPointRules>?,
    val headerPointRules: List<ModernDetailPointRules>?,
    override val apiStatus: Int?,
    override val error: String?,
) : BaseNetworkResponse
