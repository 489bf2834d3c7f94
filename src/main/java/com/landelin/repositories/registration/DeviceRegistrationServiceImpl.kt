/*
 * Sends the device registration through endpoints created lazily on the api_base URL. Each call
 * carries the partner key and a JSON content type, plus a bearer Authorization header when a token
 * is given.
 */
package com.landelin.repositories.registration

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.buildHeaders
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.registration.models.MoveDeviceRegReqDTO
import com.landelin.repositories.registration.models.MoveDeviceRegRespDTO

class DeviceRegistrationServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient
) : DeviceRegistrationService {

    private val endpoints: DeviceRegistrationEndpoints by lazy {
        networkClient.createService(resourceProvider.getString(R.string.api_base), DeviceRegistrationEndpoints::class.java, false)
    }

    override suspend fun registerDevice(
        authToken: String?,
        request: MoveDeviceRegReqDTO
    ): APIResponse<MoveDeviceRegRespDTO> {
        // apply mutates the map that buildHeaders returns, so that map must stay mutable for put
        // to work.
        val headers = buildHeaders(
            hashMapOf(
                "partner_key" to resourceProvider.getString(R.string.partner_key),
                "Content-Type" to "application/json"
            )
        ).apply {
            // An empty token counts as none; a token "abc" gives "Bearer abc".
            if (!authToken.isNullOrEmpty()) put("Authorization", "Bearer $authToken")
        }
        return endpoints.registerDevice(headers, request)
    }
}
