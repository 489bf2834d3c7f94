/*
 * Request body for a name change, with both parts required.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

@Keep
data class NameRequestDTO(
    val firstName: String,
    val lastName: String
)
