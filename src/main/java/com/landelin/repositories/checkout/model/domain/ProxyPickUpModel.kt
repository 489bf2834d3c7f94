package com.landelin.repositories.checkout.model.domain

/**
 * The person named to pick an order up in place of the shopper, as the checkout screens show it.
 */
data class ProxyPickUpModel(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
) {
    /** A person counts as set once both names are filled in. */
    fun proxyPersonIsSet(): Boolean = !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
}
