/*
 * Check-in reply with queue position and check-in time, plus the apiStatus and error that
 * BaseNetworkResponse requires; every field may be null.
 */
package com.landelin.repositories.account.networking

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class BopisCheckInDTO(
    val queuePosition: Int?,
    val timeCheckedIn: String?,
    override val apiStatus: Int?,
    override val error: String?,
) : BaseNetworkResponse
