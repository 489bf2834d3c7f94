package com.landelin.repositories.logging.model

import androidx.annotation.Keep

/**
 * The logging service's reply; status is its acknowledgement of the entry.
 */
@Keep
data class LogResponse(
    val status: String?,
)
