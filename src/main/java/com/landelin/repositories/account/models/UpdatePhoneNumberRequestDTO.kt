/*
 * Holds one phone number with its integer type and primary flag for an update; id may be null.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class UpdatePhoneNumberRequestDTO(
    val id: String?,
    val phoneNumber: String,
    val phoneType: Int,
    val isPrimary: Boolean,
)
