package com.landelin.repositories.registration.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Three outcomes. Only DeviceRegistrationError carries text, which defaults to "Error" when none
 * is given.
 */
@StabilityInferred
sealed class DeviceRegistrationResult {
    @StabilityInferred
    object DeviceAlreadyRegistered: DeviceRegistrationResult()
    @StabilityInferred
    object DeviceSuccessfullyRegistered: DeviceRegistrationResult()
    @StabilityInferred
    data class DeviceRegistrationError(val error: String = "Error"): DeviceRegistrationResult()
}
