package com.landelin.repositories.moderncart.repository

import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

/**
 * Results are untyped Any?, so callers must check the runtime type themselves and handle null.
 */
interface ModernCartRepository {
    suspend fun addToCart(
        productId: String,
        variantId: String,
        availabilityType: AvailabilityTypeEnum,
        storeId: String
    ): Any?


    suspend fun removeFromCart(
        cartItemId: String
    ): Any?

    suspend fun updateQuantity(
        quantity: Int,
        cartItemId: String,
    ): Any?

    suspend fun getCart(): Any?

    suspend fun clearCart(): Any?

    suspend fun getCartSummary(): Any?

    suspend fun refreshCart(): Any?


}
