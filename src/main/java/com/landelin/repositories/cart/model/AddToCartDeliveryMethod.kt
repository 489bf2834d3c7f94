package com.landelin.repositories.cart.model

/**
 * How a product added to the cart is to be fulfilled.
 */
sealed class AddToCartDeliveryMethod {
    /** Shipped to the shopper's address. */
    object ShipToMe : AddToCartDeliveryMethod()

    /** Picked up in [storeId] from its stock. */
    data class Bopis(val storeId: String) : AddToCartDeliveryMethod()

    /** Shipped to [storeId] and picked up there. */
    data class Bopl(val storeId: String) : AddToCartDeliveryMethod()

    /** Delivered the same day to [zipcode]. */
    data class SameDay(val zipcode: String) : AddToCartDeliveryMethod()
}
