/*
 * Wraps one email address in a request to verify it.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class VerifyEmailAddressRequestDTO(
    val email: String
)
