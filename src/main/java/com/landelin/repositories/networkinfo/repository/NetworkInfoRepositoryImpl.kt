/*
 * Converts the IP service response into IpAddressResponseState. Any non-success response, null
 * body, null ip or blank ip becomes Failure.
 */
package com.landelin.repositories.networkinfo.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.networkinfo.model.IpAddressResponse
import com.landelin.repositories.networkinfo.model.IpAddressResponseState
import com.landelin.repositories.networkinfo.service.IpAddressService

class NetworkInfoRepositoryImpl(
    private val ipAddressService: IpAddressService,
) : NetworkInfoRepository {

    override suspend fun getIpAddress(): IpAddressResponseState {

        val response = ipAddressService.fetchIpAddress()
        return when (response) {
            is APIResponse.Success -> {
                // The nullable cast turns a null data value into null here instead of throwing.
                val ipAddressResult = response.data as IpAddressResponse?
                val ipAddress = ipAddressResult?.ip?.takeIf { it.isNotBlank() }
                ipAddress?.let {
                    IpAddressResponseState.Success(it)
                } ?: IpAddressResponseState.Failure
            }

            else -> {
                IpAddressResponseState.Failure
            }
        }
    }
}
