/*
 * Identity profile response whose every field is nullable, so callers must handle absent values;
 * apiStatus and error come from the shared BaseNetworkResponse contract.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class IdentityResponseDTO(
    val identityId: String?,
    val scorecard: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val primaryAddress: String?,
    val addresses: List<AddressDTO>?,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
