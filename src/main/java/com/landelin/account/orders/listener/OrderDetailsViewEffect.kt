package com.landelin.account.orders.listener

/* Defines the effects emitted by the order details view
* pertaining to our order details */
sealed interface OrderDetailsViewEffect {
    data class OnShowTrackingInfo(val trackingUrl: String) : OrderDetailsViewEffect

    /**
     * Carries no URL, so the returnUrl needed by StartReturn must come from elsewhere.
     */
    object OnStartReturn : OrderDetailsViewEffect

    object OnCopyClicked : OrderDetailsViewEffect

    data class OnProductTapped(val eCode: String, val selectedSku: String) : OrderDetailsViewEffect

    /**
     * Same fields as OnProductTapped, but a distinct type so buy-again taps can be handled
     * separately.
     */
    data class OnBuyAgainProductTapped(val eCode: String, val selectedSku: String) : OrderDetailsViewEffect

    data class OnShowPromotionInfo(val promotionContent: String) : OrderDetailsViewEffect

    object OnChatWithUs: OrderDetailsViewEffect

    object OnShowSalesTaxInfo: OrderDetailsViewEffect
}
