package com.landelin.repositories.registration

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.registration.models.MoveDeviceRegReqDTO
import com.landelin.repositories.registration.models.MoveDeviceRegRespDTO
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DeviceRegistrationEndpoints {

    /**
     * Registers (or re-registers) this installation with its push token. The same nativeDeviceId
     * sent again replaces the earlier registration.
     */
    @POST("api/v1/devices/registration")
    suspend fun registerDevice(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Body request: MoveDeviceRegReqDTO
    ): APIResponse<MoveDeviceRegRespDTO>
}
