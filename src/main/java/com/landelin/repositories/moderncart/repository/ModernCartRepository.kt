package com.landelin.repositories.moderncart.repository

import com.landelin.repositories.cart.model.CartResponseStatus
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

/**
 * The modern cart: its lines, their delivery method and quantity, the delivery estimates for the
 * shopper's zip code, and the quantity and SKUs read from the cart cookie. The members with a body
 * are the names the cart screens call the same operations by.
 */
interface ModernCartRepository {

    /** Moves [sku] to another delivery method; returns the server's reply, "" on failure. */
    suspend fun updateProductDeliveryMethod(
        sku: String,
        storeId: String,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String
    ): String

    /** True when the line was removed. */
    suspend fun removeItemFromCart(sku: String): Boolean

    suspend fun updateItemQuantity(quantity: Int, sku: String)

    suspend fun getCartItems(): CartResponseStatus

    suspend fun getEstimatedDeliveryDateForCart(): ModernCartRepositoryImpl.EstimatedDeliveryDateCartState

    /** Total quantity in the cart cookie, 0 when there is none. */
    suspend fun getUpdatedCartQuantity(): Int

    /** SKUs in the cart cookie, null when there is none. */
    suspend fun getCartSkus(): List<String>?

    suspend fun getCart(): CartResponseStatus = getCartItems()

    suspend fun updateQuantity(quantity: Int, sku: String) = updateItemQuantity(quantity, sku)

    suspend fun updateCartItemQuantity(sku: String, quantity: Int) = updateItemQuantity(quantity, sku)

    suspend fun deleteCartItem(sku: String): Boolean = removeItemFromCart(sku)

    suspend fun getEstimatedDeliveryDates(): ModernCartRepositoryImpl.EstimatedDeliveryDateCartState =
        getEstimatedDeliveryDateForCart()

    suspend fun getCartQuantity(): Int = getUpdatedCartQuantity()

    suspend fun getCartProductIds(): List<String>? = getCartSkus()
}
