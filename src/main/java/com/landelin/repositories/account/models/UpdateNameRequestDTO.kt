/*
 * Carries a user's new first and last name as one request.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class UpdateNameRequestDTO(
    val firstName: String,
    val lastName: String
)
