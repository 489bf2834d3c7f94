/*
 * Defines the closed set of analytics events. Each case carries the commerce items or order
 * figures for a single user action, and objects stand for events with no data. Because the
 * interface is sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.landelin.core.events

sealed interface GenericAnalyticEvent {
    data class AddToCartEvent(val item: CommerceItem) : GenericAnalyticEvent
    /**
     * Shipping, tax and revenue are separate values, and nothing here derives one from the others.
     */
    data class PurchaseEvent(
        val items: List<CommerceItem>,
        val orderId: String,
        val shipping: Double,
        val tax: Double,
        val revenue: Double
    ) : GenericAnalyticEvent

    /**
     * These four favorites cases carry the same payload, so only the type tells them apart.
     */
    data class FavoritesDotsEvent(val item: CommerceItem) : GenericAnalyticEvent
    data class FavoritesPLPEvent(val item: CommerceItem) : GenericAnalyticEvent
    data class FavoritesPDPEvent(val item: CommerceItem) : GenericAnalyticEvent
    data class FavoritesSlideEvent(val item: CommerceItem) : GenericAnalyticEvent
    /**
     * These are singletons because the event carries no data.
     */
    object NikeConnectionInitiatedEvent : GenericAnalyticEvent
    object NikeConnectionCompleteEvent : GenericAnalyticEvent
    /** A placed order that may hold sponsored products: its order id, skus and total. */
    data class SponsoredProductsConversionEvent(
        val orderId: String,
        val skus: List<String>,
        val revenue: Double
    ) : GenericAnalyticEvent
    data class ViewCartEvent(
        val items: List<CommerceItem>,
        val totalPrice: Double
    ) : GenericAnalyticEvent
}
