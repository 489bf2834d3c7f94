package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the move_config_v3 parameter.
 */
@Keep
data class MoveConfigModel(
    @SerializedName("dashboard_config")
    val dashboardConfig: MoveDashboardConfig? = null,
)

@Keep
data class MoveDashboardConfig(
    @SerializedName("move_info")
    val moveInfo: List<MoveInfoConfig?>? = null,
)

@Keep
data class MoveInfoConfig(
    @SerializedName("image_resource")
    val imageResource: String? = null,
    val title: String? = null,
)
