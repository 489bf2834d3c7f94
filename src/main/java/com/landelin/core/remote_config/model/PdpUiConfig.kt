/*
 * Maps display_pdp_v2 to a nullable isPdpV2 flag, which is null when the key is missing.
 */
package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdpUiConfig(
    @SerializedName("display_pdp_v2")
    val isPdpV2: Boolean?,
)
