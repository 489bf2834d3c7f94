package com.landelin.repositories.cart.model

/**
 * How a product added to the cart is to be fulfilled.
 */
sealed class AddToCartDeliveryMethod {
    /** Shipped to the shopper's address. */
    object ShipToMe : AddToCartDeliveryMethod()

    /** Picked up in [storeId] from its stock. */
    data class Bopis(val storeId: String) : AddToCartDeliveryMethod() {
        /** The store's number, as the add-to-cart analytics name it. */
        val storeNumber: String get() = storeId
    }

    /** Shipped to [storeId] and picked up there. */
    data class Bopl(val storeId: String) : AddToCartDeliveryMethod() {
        /** The store's number, as the add-to-cart analytics name it. */
        val storeNumber: String get() = storeId
    }

    /** Delivered the same day to [zipcode]. */
    data class SameDay(val zipcode: String) : AddToCartDeliveryMethod()
}
