/*
 * Holds an address reply: a nullable addressId plus the apiStatus and error fields that
 * BaseNetworkResponse declares.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class AddressResponseDTO(
    val addressId: String?,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
