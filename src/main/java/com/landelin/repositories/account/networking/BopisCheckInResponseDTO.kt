package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * Answer to a pickup check-in: status is "success" when the store got it.
 */
@Keep
data class BopisCheckInResponseDTO(
    private val status: String?,
    val queuePosition: Int?,
    val timeCheckedIn: String?
) {
    fun getStatus(): String? = status
}
