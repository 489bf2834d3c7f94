package com.landelin.repositories.cart.model

/**
 * The outcome of adding a product to the cart; [Error.errorMessage] is the server's message, or a
 * generic one.
 */
sealed class AddToCartResult {
    data class Success(val cartCount: Int) : AddToCartResult()
    data class Error(val errorMessage: String) : AddToCartResult()
}
