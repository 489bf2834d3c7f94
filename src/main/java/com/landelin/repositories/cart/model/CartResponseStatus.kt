/*
 * Five outcomes of a cart load: a cart with its response, server messages, an empty cart, a
 * service error or a network failure.
 */
package com.landelin.repositories.cart.model

/**
 * The outcome of loading the cart.
 */
sealed interface CartResponseStatus {
    data class CartAvailable(val cartResponse: CartResponse) : CartResponseStatus
    data class ErrorMessage(val errorMessage: List<String>) : CartResponseStatus
    object EmptyCart : CartResponseStatus
    object ApiError : CartResponseStatus
    object NetWorkError : CartResponseStatus
}
