/*
 * Request body for device registration: Gson writes each field under its SerializedName key,
 * nesting a DeviceApp beside the OS version and GMT offset in minutes.
 */
package com.landelin.repositories.registration.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CRMDeviceRegReqDTO(
    @SerializedName("device_app")
    val deviceApp: DeviceApp,
    @SerializedName("os_version")
    val osVersion: Double,
    @SerializedName("gmt_offset_minutes")
    val gmtOffsetMinutes: Int
)
