/*
 * Closed set of outcomes a device registration can report. The two singleton objects carry no
 * data, and only the error case holds a message, so a when over this type can be exhaustive.
 */
package com.landelin.repositories.registration.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class DeviceRegistrationResult {
    @StabilityInferred(parameters = 0)
    object DeviceAlreadyRegistered: DeviceRegistrationResult()
    @StabilityInferred(parameters = 0)
    object DeviceSuccessfullyRegistered: DeviceRegistrationResult()
    /**
     * Built without an argument, error holds the literal text "Error".
     */
    @StabilityInferred(parameters = 0)
    data class DeviceRegistrationError(val error: String = "Error"): DeviceRegistrationResult()
}
