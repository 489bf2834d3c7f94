/*
 * Holds the reply to an email check: whether the address exists.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class VerifyEmailAddressResponseDTO(
    val exists: Boolean
)
