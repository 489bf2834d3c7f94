package com.landelin.cart.utils

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.extensions.hashed
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse

/** The analytics page state of the classic checkout's pages. */
class CartAnalyticsUtil {

    enum class TrackStatePageType {
        ORDER_CONFIRMATION,
        NONE,
    }

    companion object {
        /**
         * The page-state data of a checkout: its ids, totals, items and shipping speeds, plus the
         * review-and-order values cached when the order was reviewed (they win over the response's).
         */
        fun buildPageState(
            checkoutResponse: CheckoutResponse,
            reviewAndOrderCache: Map<String, String>?,
            type: TrackStatePageType
        ): Map<String, Any> {
            val pricing = checkoutResponse.pricing
            val data = hashMapOf<String, Any>(
                "PageType" to if (type == TrackStatePageType.ORDER_CONFIRMATION) "Order Confirmation" else "Checkout",
                "CartID" to (checkoutResponse.cart?.cartId ?: checkoutResponse.orderId ?: ""),
                "OrderID" to (checkoutResponse.orderNumber ?: pricing?.orderID ?: checkoutResponse.orderId ?: ""),
                "MerchandiseSubtotal" to (pricing?.totalUnit?.toString() ?: ""),
                "OrderTotal" to (pricing?.total?.toString() ?: ""),
                "ShippingTotal" to (pricing?.totalShipping?.toString() ?: ""),
                "TaxTotal" to (pricing?.totalTax?.toString() ?: ""),
                "TotalOrderDiscount" to (pricing?.totalDiscounts?.toString() ?: ""),
                "ProductArray" to (checkoutResponse.cart?.items.orEmpty().map { item ->
                    mapOf("SKU" to (item.sku ?: ""), "ECode" to (item.ecode ?: ""), "Quantity" to (item.quantity ?: 0),
                        "UnitPrice" to (item.unitPrice ?: ""), "Procure" to (item.procure ?: ""))
                }),
                "ShippingMethod" to (checkoutResponse.shipping?.selected?.groups.orEmpty().map { it.mode?.name ?: "" }),
                "UserID" to (checkoutResponse.shopper?.identityId ?: ""),
                "HashedEmail" to (checkoutResponse.addresses?.shippingBillingAddress?.email
                    ?: checkoutResponse.addresses?.billingAddress?.email ?: "").hashed(),
                "TipAmount" to (checkoutResponse.tip?.tipAmount ?: ""),
            )
            reviewAndOrderCache?.let { data.putAll(it) }
            return data
        }
    }
}

/** Tracks the checkout page with the checkout's page-state data; without a checkout nothing is tracked. */
fun AnalyticsManager.trackCheckoutPage(checkoutResponse: CheckoutResponse?) {
    checkoutResponse ?: return
    trackStateWithData(
        "Checkout",
        CartAnalyticsUtil.buildPageState(checkoutResponse, null, CartAnalyticsUtil.TrackStatePageType.NONE),
    )
}

/** Tracks the cart page: the checkout's page-state data with the cart's own page type and line count. */
fun AnalyticsManager.trackCartPage(cartResponse: CartResponse, checkoutResponse: CheckoutResponse) {
    val data = CartAnalyticsUtil.buildPageState(checkoutResponse, null, CartAnalyticsUtil.TrackStatePageType.NONE)
        .toMutableMap()
    data["PageType"] = "Cart"
    data["CartItemCount"] = cartResponse.cartItemList?.size ?: 0
    trackStateWithData("Cart", data)
}
