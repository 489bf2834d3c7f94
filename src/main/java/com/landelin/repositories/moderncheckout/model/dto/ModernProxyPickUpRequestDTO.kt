/*
 * Carries a proxy pick-up request's first name, last name and email, all required and non-null.
 */
package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

@Keep
data class ModernProxyPickUpRequestDTO(
    val firstName: String,
    val lastName: String,
    val email: String
)
