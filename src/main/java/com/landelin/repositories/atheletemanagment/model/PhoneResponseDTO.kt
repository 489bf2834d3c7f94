/*
 * Phone response pairing an identity id with its phone, plus the apiStatus and error of
 * BaseNetworkResponse.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class PhoneResponseDTO(
    val identityId: String?,
    val phone: String?,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
