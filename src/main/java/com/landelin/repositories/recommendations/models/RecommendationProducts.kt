package com.landelin.repositories.recommendations.models

sealed interface RecommendationProducts {

    data class CartItemsRecommendations(val cartItems : List<Any>) : RecommendationProducts

    data class OrderItemsRecommendations(val orderItems : List<Any>) : RecommendationProducts

    /**
     * Only this variant carries an order id; the total stays an unparsed String.
     */
    data class OrderConfirmationRecommendations(
        val orderId : String,
        val estimatedTotal : String,
        val cartItems : List<Any>
    ) : RecommendationProducts
}
