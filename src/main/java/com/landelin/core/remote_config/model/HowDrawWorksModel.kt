package com.landelin.core.remote_config.model

import androidx.annotation.Keep

/**
 * One step of the "how the draw works" list. No SerializedName, so the JSON keys are title and
 * content; content holds one line per entry.
 */
@Keep
data class HowDrawWorksModel(
    val title: String? = null,
    val content: List<String>? = null,
)
