/*
 * Response that holds only the apiStatus and error overrides from BaseNetworkResponse; @Keep
 * preserves it under shrinking.
 */
package com.landelin.repositories.brands.models

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class AwardBonusResponseDTO(
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
