/*
 * Request body carrying one non-null phone number.
 */
package com.landelin.repositories.atheletemanagment.model

import androidx.annotation.Keep

@Keep
data class PhoneRequestDTO(
    val phone: String
)
