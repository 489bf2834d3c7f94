package com.landelin.repositories.cart.repository

import androidx.lifecycle.LiveData
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.AddToCartResult
import com.landelin.repositories.cart.model.CartResponse
import kotlinx.coroutines.flow.Flow

/**
 * The classic cart: load it, add, change and remove lines, and the item count shown on the cart
 * badge (kept in the datastore, so every screen observes the same value).
 */
interface CartRepository {
    /** The cart; an empty one when the service fails. */
    suspend fun getCart(): CartResponse

    suspend fun addToCart(request: AddToCartRequest, pdpSeoUrl: String): AddToCartResult

    suspend fun updateCart(skuId: String, quantity: Int)

    suspend fun deleteProductFromCart(skuId: String)

    /** Reloads the cart (after sign-in) so the stored item count follows the merged cart. */
    suspend fun refreshCart()

    suspend fun refreshCartItemCount()

    fun observeCartItemCount(): Flow<Int>

    fun getCartItemCountObservable(): LiveData<Int>
}
