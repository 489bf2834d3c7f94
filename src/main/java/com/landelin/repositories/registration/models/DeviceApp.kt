package com.landelin.repositories.registration.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred
data class DeviceApp(
    @SerializedName("application_version")
    val applicationVersion: String,
    @SerializedName("loyalty_account")
    val loyaltyAccount: String
)
