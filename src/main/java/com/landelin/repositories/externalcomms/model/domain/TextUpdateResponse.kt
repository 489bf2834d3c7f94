package com.landelin.repositories.externalcomms.model.domain

/**
 * The text-update enrolment of an order: the phone that gets the texts and the chosen status.
 */
data class TextUpdateResponse(
    val phone: String? = null,
    val status: Int? = null,
    val orderId: Int? = null,
) {
    val phoneNumber: String? get() = phone
    val optStatus: Int? get() = status
}
