/*
 * Application part of the device registration request, written as application_version and
 * loyalty_account. Both fields are non-null strings.
 */
package com.landelin.repositories.registration.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class DeviceApp(
    @SerializedName("application_version")
    val applicationVersion: String,
    @SerializedName("loyalty_account")
    val loyaltyAccount: String
)
