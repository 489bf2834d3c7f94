/*
 * Response to the move registration request. It holds an optional message beside the apiStatus and
 * error that BaseNetworkResponse requires, and all three may be null.
 */
package com.landelin.repositories.registration.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.landelin.core.network.model.BaseNetworkResponse

@StabilityInferred(parameters = 0)
@Keep
data class MoveDeviceRegRespDTO(
    val message: String?,
    override val apiStatus: Int?,
    override val error: String?,
) : BaseNetworkResponse
