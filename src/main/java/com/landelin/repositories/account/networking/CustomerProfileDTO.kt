package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * The signed-in customer's account: athlete id, name, contact details and ScoreCard number.
 */
@Keep
data class CustomerProfileDTO(
    val athleteId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phoneNumber: String?,
    val scoreCardNumber: String?
)
