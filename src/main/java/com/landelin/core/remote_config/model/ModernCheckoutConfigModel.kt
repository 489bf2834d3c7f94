/*
 * Gson reads modern_checkout_enabled into a nullable flag, which stays null when the key is
 * absent.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ModernCheckoutConfigModel(
    @SerializedName("modern_checkout_enabled")
    val isModernCheckoutEnabled: Boolean?
)
