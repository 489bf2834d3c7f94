package com.landelin.repositories.externalcomms.model.dto

import androidx.annotation.Keep

/**
 * Body of a text-update enrolment: the order it is for, the phone that gets the texts and the
 * alert type (opt status) chosen.
 */
@Keep
data class TextUpdateRequestDTO(
    val orderNumber: String?,
    val phoneNumber: String?,
    val optStatus: Int?,
    val orderId: Int?,
)
