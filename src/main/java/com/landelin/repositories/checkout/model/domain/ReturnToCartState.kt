package com.landelin.repositories.checkout.model.domain

/**
 * A checkout that can't go on sends the shopper back to the cart: at once, or after an alert that
 * says why (an expired session, an order already in progress).
 */
sealed class ReturnToCartState {
    object ReturnToCart : ReturnToCartState()
    data class ShowErrorAlert(val message: String) : ReturnToCartState()
}
