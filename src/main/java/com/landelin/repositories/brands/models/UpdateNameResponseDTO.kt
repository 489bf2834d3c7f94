/*
 * Response that holds only the apiStatus and error fields from BaseNetworkResponse, kept under
 * shrinking.
 */
package com.landelin.repositories.brands.models

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class UpdateNameResponseDTO(
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
