/*
 * Request body for the move device registration. It nests MoveDeviceRegReqAppDTO and adds the
 * device type id, OS version, timezone, GMT offset in minutes and native device id.
 */
package com.landelin.repositories.registration.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
data class MoveDeviceRegReqDTO(
    val application: MoveDeviceRegReqAppDTO,
    val deviceTypeId: Int,
    val osVersion: Double,
    val timezone: String,
    val gmtOffsetMinutes: Int,
    val nativeDeviceId: String
)
