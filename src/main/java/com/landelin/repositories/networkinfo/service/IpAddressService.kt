/*
 * Contract for one call that returns the caller's IP address as an APIResponse.
 */
package com.landelin.repositories.networkinfo.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.networkinfo.model.IpAddressResponse

interface IpAddressService {
    suspend fun fetchIpAddress(): APIResponse<IpAddressResponse>
}
