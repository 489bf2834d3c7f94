/*
 * A sealed type with three cases holding product lists: cart items, order items, or
 * order-confirmation data. The confirmation case also carries the order id and the estimated total
 * as text. A when expression over it needs no else branch.
 */
package com.landelin.repositories.recommendations.models

import com.landelin.repositories.account.models.OrderItems
import com.landelin.repositories.cart.model.CartItemModel

sealed interface RecommendationProducts {

    data class CartItemsRecommendations(val cartItems : List<CartItemModel>) : RecommendationProducts

    data class OrderItemsRecommendations(val orderItems : List<OrderItems>) : RecommendationProducts

    data class OrderConfirmationRecommendations(
        val orderId : String,
        val estimatedTotal : String,
        val cartItems : List<CartItemModel>
    ) : RecommendationProducts
}
