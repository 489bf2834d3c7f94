package com.landelin.repositories.networkinfo.endpoints

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.networkinfo.model.IpAddressResponse
import retrofit2.http.GET

interface IpAddressEndPoint {

    /**
     * The public IP address the request came from.
     */
    @GET("api/v1/network/ip")
    suspend fun fetchIpAddress(): APIResponse<IpAddressResponse>
}
