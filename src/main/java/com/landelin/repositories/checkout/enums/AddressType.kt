package com.landelin.repositories.checkout.enums

/**
 * Which address step of the checkout is being filled in: billing, shipping, one address for
 * both (in either order), the gift recipient, or none left (COMPLETE).
 */
enum class AddressType {
    BILLING,
    SHIPPING,
    BILLING_SHIPPING,
    SHIPPING_BILLING,
    GIFTING,
    COMPLETE,
}
