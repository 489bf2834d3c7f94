/*
 * Lists the actions the order details screen can be asked to perform; data classes carry the URL,
 * product codes or text each action needs, while objects carry nothing.
 */
package com.landelin.account.orders.listener

/* Defines the side-effects to be executed
* pertaining to our order details */
sealed interface OrderDetailsSideEffect {
    data class ShowTrackingInfo(val trackingUrl: String) : OrderDetailsSideEffect

    data class StartReturn(val returnUrl: String) : OrderDetailsSideEffect

    data class ShowProductDetails(val eCode: String, val selectedSku: String) : OrderDetailsSideEffect

    object ShowProductUnavailableDialog: OrderDetailsSideEffect

    /**
     * Only promotionContent must be given; the page name falls back to a fixed label.
     */
    data class ShowPromotionInfo(
        val promotionalInfoPage: String = "Promotional Info",
        val promotionContent: String,
    ) : OrderDetailsSideEffect

    object ShowSnackBar : OrderDetailsSideEffect

    object ShowChatWithUs: OrderDetailsSideEffect

    /**
     * The page type defaults to sales-tax unless a caller passes another.
     */
    data class ShowSalesTaxInfo(val pageType: String = "sales-tax") : OrderDetailsSideEffect
}
