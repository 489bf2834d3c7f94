/*
 * Response body for a points estimate: an optional total, header and detail point rules, plus the
 * shared API status and error fields.
 */
package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class EstimatedPointsResponseDTO(
    val totalPoints: Double?,
    val detailPointRules: List<DetailPointRules>?,
    val headerPointRules: List<DetailPointRules>?,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
