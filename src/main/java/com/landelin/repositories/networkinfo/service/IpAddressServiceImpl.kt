package com.landelin.repositories.networkinfo.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.networkinfo.endpoints.IpAddressEndPoint
import com.landelin.repositories.networkinfo.model.IpAddressResponse

/**
 * Asks the vms_endpoint service for this device's IP address; the client is built on first use.
 */
class IpAddressServiceImpl(
    val networkClient: NetworkClient,
    val resourceProvider: ResourceProvider,
) : IpAddressService {

    private val endpoint: IpAddressEndPoint by lazy { IpAddressServiceLambda(this).invoke() as IpAddressEndPoint }

    override suspend fun fetchIpAddress(): APIResponse<IpAddressResponse> = endpoint.fetchIpAddress()
}
