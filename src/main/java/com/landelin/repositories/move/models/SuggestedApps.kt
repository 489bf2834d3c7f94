/*
 * Pairs a nullable Tracker list with the apiStatus and error fields that BaseNetworkResponse
 * requires.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class SuggestedApps(
    val trackers: List<Tracker>?,
    override val apiStatus: Int?,
    override val error: String?
): BaseNetworkResponse
