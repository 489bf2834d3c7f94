package com.landelin.repositories.registration

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.registration.models.MoveDeviceRegReqDTO
import com.landelin.repositories.registration.models.MoveDeviceRegRespDTO

interface DeviceRegistrationService {

    /** A null or empty authToken registers the device anonymously. */
    suspend fun registerDevice(authToken: String?, request: MoveDeviceRegReqDTO): APIResponse<MoveDeviceRegRespDTO>
}
