package com.landelin.repositories.registration

import com.landelin.repositories.registration.models.DeviceRegistrationResult

/**
 * Registers this installation's push token with the back end, once per change of token, sign-in
 * state, OS, app version or time zone.
 */
interface DeviceRegistrationRepository {

    suspend fun registerDevice(): DeviceRegistrationResult
}
