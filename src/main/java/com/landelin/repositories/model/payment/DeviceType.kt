/*
 * Wraps a device type label that defaults to ANDROID.
 */
package com.landelin.repositories.model.payment

import androidx.annotation.Keep

@Keep
data class DeviceType(
    val type: String = "ANDROID"
)
