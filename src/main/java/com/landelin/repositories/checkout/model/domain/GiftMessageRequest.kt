package com.landelin.repositories.checkout.model.domain

/**
 * A gift message to save: the message, the sender's name and the recipient's email.
 */
data class GiftMessageRequest(
    val message: String,
    val name: String,
    val email: String,
)
