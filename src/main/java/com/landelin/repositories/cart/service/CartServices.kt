/*
 * Cart operations as the repository sees them. Reading and adding return a decoded CartResponse.
 * Quantity, removal and delivery-method changes return the reply body as text inside the same
 * APIResponse outcome types.
 */
package com.landelin.repositories.cart.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

/**
 * The cart service. The calls that change a line return the server's reply as text.
 */
interface CartServices {
    suspend fun getCartItems(): APIResponse<CartResponse>

    suspend fun addToCart(request: AddToCartRequest, pdpSeoUrl: String): APIResponse<CartResponse>

    suspend fun updateItemQuantity(quantity: Int, sku: String): APIResponse<String>

    suspend fun removeItemFromCart(sku: String): APIResponse<String>

    suspend fun updateProductDeliveryMethod(
        sku: String,
        storeId: String,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String,
    ): APIResponse<String>
}
