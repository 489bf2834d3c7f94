package com.landelin.repositories.checkout.model.domain

/**
 * The person who picks the order up in place of the shopper.
 */
data class ProxyPickUpRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
)
