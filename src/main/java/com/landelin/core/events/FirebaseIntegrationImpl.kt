/*
 * Turns four analytic event types into Firebase event names with parameter bundles, and logs them.
 * Any other event type maps to null and is not logged. Every logged bundle has its currency set to
 * "USD". Add-to-cart and purchase items come from itemBundle, which keeps a null price and an Int
 * quantity. View-cart builds its own item bundles, with a null price stored as 0.0 and the
 * quantity stored as a Long.
 */
package com.landelin.core.events

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseIntegrationImpl(
    private val firebaseAnalytics: FirebaseAnalytics,
) : EventTrackingIntegrator {

    override fun track(event: GenericAnalyticEvent) {
        val firebaseEvent: Pair<String, Bundle>? = when (event) {
            is GenericAnalyticEvent.AddToCartEvent -> {
                val item = itemBundle(item = event.item)

                // The value is price times quantity, with quantity 1 if missing. For example,
                // 19.99 × 2 = 39.98. A null price makes the value null. "items" holds an array
                // with one Bundle.
                val params = bundleOf(
                    "currency" to "USD",
                    "value" to (item["price"] as? Double)
                        ?.times(item["quantity"] as? Int ?: 1),
                    "items" to arrayOf(item)
                )
                Pair("add_to_cart", params)
            }

            is GenericAnalyticEvent.PurchaseEvent -> {
                // One bundle is made per item in list order, so an empty item list gives an empty
                // array, and the "items" key is still sent.
                val items = event.items.map { itemBundle(item = it) }.toTypedArray()

                val params = bundleOf(
                    "currency" to "USD",
                    "transaction_id" to event.orderId,
                    "value" to event.revenue,
                    "shipping" to event.shipping,
                    "tax" to event.tax,
                    "items" to items,
                )
                Pair("purchase", params)
            }

            is GenericAnalyticEvent.ViewCartEvent -> {
                // This mapping is separate from itemBundle, so a change to item fields must be
                // made in both places.
                val items = event.items.map { item ->
                    bundleOf(
                        "item_id" to item.sku,
                        "item_name" to item.productName,
                        "item_brand" to item.productBrand,
                        "price" to (item.price ?: 0.0),
                        "quantity" to item.quantity.toLong()
                    )
                }.toTypedArray()

                val params = bundleOf(
                    "currency" to "USD",
                    "value" to event.totalPrice
                ).apply {
                    // The "items" key is added only when the cart has items, so an empty cart
                    // sends just the currency and value.
                    if (items.isNotEmpty()) putAll(bundleOf("items" to items))
                }
                Pair(
                    "view_cart",
                    params
                )
            }

            is GenericAnalyticEvent.SponsoredProductsConversionEvent -> Pair(
                "sponsored_products_conversion",
                bundleOf(
                    "currency" to "USD",
                    "transaction_id" to event.orderId,
                    "value" to event.revenue,
                    "item_ids" to event.skus.toTypedArray()
                )
            )

            else -> null
        }

        // A null pair, which comes from any unhandled event type, means nothing is logged.
        firebaseEvent?.let { firebaseAnalytics.logEvent(it.first, it.second) }
    }

    /**
     * A null price is stored as null, and the quantity is stored as an Int, which the add-to-cart
     * value calculation depends on.
     */
    private fun itemBundle(item: CommerceItem): Bundle {
        return bundleOf(
            "item_id" to item.sku,
            "item_name" to item.productName,
            "item_brand" to item.productBrand,
            "price" to item.price,
            "quantity" to item.quantity
        )
    }

}
