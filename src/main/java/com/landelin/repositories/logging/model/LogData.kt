/*
 * Tag and message pair carried as the data of one LoggingRequest.
 */
package com.landelin.repositories.logging.model

import androidx.annotation.Keep

@Keep
data class LogData(
    val tag: String,
    val message: String,
)
