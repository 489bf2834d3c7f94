/*
 * Request body holding one non-null email address.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

/**
 * Keeps names intact when code shrinking runs.
 */
@Keep
data class EmailRequestDTO(
    val email: String
)
