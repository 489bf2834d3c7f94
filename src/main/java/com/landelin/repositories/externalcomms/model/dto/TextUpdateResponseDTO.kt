package com.landelin.repositories.externalcomms.model.dto

import androidx.annotation.Keep

/**
 * The text-update enrolment stored for an order; every field may be absent.
 */
@Keep
data class TextUpdateResponseDTO(
    val orderNumber: String?,
    val phoneNumber: String?,
    val optStatus: Int?,
    val orderId: Int?,
)
