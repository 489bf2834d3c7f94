/*
 * Prepares checkout data for the cart screen and for analytics. filterOrderSummaryList, called
 * directly or through mapSummaryItems, keeps one free-shipping promotion row, keeps only rows
 * whose type is in orderSummaryTypes, and sets each kept row's info visibility from
 * hiddenSummaryTypes. sumItemPrices totals the items' shipping discounts. buildItemAnalytics turns
 * each cart item into a key/value map and, on order confirmation, finds the item's shipping method
 * through the available and selected shipping groups.
 */
package com.landelin.moderncart.utils

import android.view.View
import com.landelin.core.extensions.toAmountString
import com.landelin.repositories.moderncheckout.model.domain.ModernAnalyticsModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAvailableGroupsModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernItemModel
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel

class ModernCartUtil {

    companion object {
        /**
         * Only rows whose type is in this list are kept, and a row with a null type is dropped;
         * the output keeps the input's order, not this list's.
         */
        val orderSummaryTypes: List<String> = listOf(
            "ORDER_SUBTOTAL", "POINTS_PROMO_DESCRIPTION", "ORDER_PROMOTION",
            "SHIPPING_PROMOTION", "SAME_DAY_DELIVERY", "SAME_DAY_DELIVERY_TIP",
            "ESTIMATED_SHIPPING", "SCORECARD_REWARD", "GIFT_CARD_TOTAL",
            "ESTIMATED_TAX", "ESTIMATED_TOTAL",
        )

        /**
         * Kept rows whose type is in this list get isInfoVisibility VISIBLE; every other kept row
         * gets GONE.
         */
        val hiddenSummaryTypes: List<String> = listOf(
            "ORDER_PROMOTION", "SHIPPING_PROMOTION", "SCORECARD_REWARD", "ESTIMATED_TAX"
        )

        /** The summary rows the cart shows: [filterOrderSummaryList] of the checkout's rows. */
        fun mapSummaryItems(orderSummaryList: List<ModernOrderSummaryModel>?): List<ModernOrderSummaryModel>? =
            filterOrderSummaryList(orderSummaryList)

        /**
         * Filters the [orderSummaryList] for display purposes.
         */
        fun filterOrderSummaryList(
            orderSummaryList: List<ModernOrderSummaryModel>?
        ): ArrayList<ModernOrderSummaryModel>? {
            if (orderSummaryList == null) return null

            // The removals below leave the caller's list intact, but the rows are the same
            // objects, so the visibility set at the end also shows through the caller's list.
            val filteredOrderSummaryList = ArrayList(orderSummaryList)

            // The whole displayText must match, ignoring case, with any trailing text allowed.
            val pattern =
                Regex("(?i)(free shipping on orders \\$(\\d+) or more)(.*)|(free shipping applied)(.*)")

            // The last match wins, and a null displayText is tested as empty, which never matches.
            // Example: a row reading "Free shipping on orders $35 or more" with promoId A,
            // followed by one reading "Free shipping applied" with promoId B, picks B.
            val freeShippingOrderSummary: ModernOrderSummaryModel? =
                orderSummaryList.findLast { res ->
                    pattern.matches(res.displayText ?: "")
                }
            if (freeShippingOrderSummary != null) {
                // Other matching rows are dropped unless they share the winner's promoId, so in
                // the example the A row goes.
                filteredOrderSummaryList.removeIf { res ->
                    pattern.matches(res.displayText ?: "") &&
                            res.promoId != freeShippingOrderSummary.promoId
                }
            }

            val list = ArrayList<ModernOrderSummaryModel>()
            filteredOrderSummaryList.forEach {
                if (orderSummaryTypes.contains(it.type)) {
                    list.add(it)
                }
            }
            list.forEach {
                it.isInfoVisibility = if (hiddenSummaryTypes.contains(it.type ?: "")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            return list
        }

        /**
         * Sums the shipping discount of all cart items and returns it as a string.
         */
        fun sumItemPrices(cartItem: List<ModernItemModel>): String {
            // Items with no analytics or a null discount add 0.0. Double.toString gives "0.0" for
            // an empty list and "3.5" for discounts of 1.5 and 2.0.
            var sum = 0.0
            cartItem.forEach {
                sum += it.analytics?.shippingDiscount ?: 0.0
            }
            return sum.toString()
        }

        fun buildItemAnalytics(
            response: ModernCheckoutResponseModel?,
            trackStatePageType: ModernCartAnalyticsUtil.TrackStatePageType
        ): List<Map<String, Any?>> {
            // A null response, cart or item list gives an empty list; otherwise there is one map
            // per item, in cart order.
            if (response == null) return emptyList()
            return response.cart?.items?.map {
                // An item with no analytics falls back to an all-null model, so its discount and
                // tax keys are still written.
                val analytics = it.analytics ?: ModernAnalyticsModel(null, null, null, null, null)
                val sku = it.sku
                // listOfNotNull drops the null ShippingMethod pair, so maps for pages other than
                // ORDER_CONFIRMATION have no such key. Missing text fields become "" and a missing
                // quantity becomes 0.
                listOfNotNull(
                    "CurrentPricePerUnit" to (it.unitPrice ?: ""),
                    "DistributedOrderDiscountPerUnit" to analytics.orderDiscount.toString(),
                    "ItemDiscountPerUnit" to analytics.itemDiscount.toString(),
                    "ListPricePerUnit" to (it.listPrice ?: ""),
                    "PageRendered" to "true",
                    "ProductID" to (it.ecode ?: ""),
                    "ProductName" to (it.description?.firstOrNull() ?: ""),
                    "ProductQty" to (it.quantity ?: 0),
                    "ProductSKU" to (sku ?: ""),
                    "ShippingDiscountPerUnit" to toAmountString(analytics.shippingDiscount),
                    "ShippingPaidPerUnit" to toAmountString(analytics.shippingPaid),
                    "TaxPerUnit" to toAmountString(analytics.taxPaid),
                    "Warranty" to "false",
                    "WarrantyAmount" to "0.0",
                    "FulfillmentMethod" to (it.procure ?: ""),
                    "FulfillmentStore" to (it.bopisStore ?: ""),
                    if (trackStatePageType == ModernCartAnalyticsUtil.TrackStatePageType.ORDER_CONFIRMATION) {
                        // Shipping mode of the selected group whose number matches the group holding this SKU
                        "ShippingMethod" to (
                                response.shipping?.available?.groups?.filterIsInstance<ModernAvailableGroupsModel>()
                                    ?.firstOrNull { it.items.any { item -> (item as? ModernItemModel)?.sku == sku } }
                                    ?.groupNumber
                                    .let { number ->
                                        response.shipping?.selected?.groups?.firstOrNull { it.groupNumber == number }
                                            ?.mode?.shipMethod
                                    } ?: ""
                                )
                    } else {
                        null
                    }
                ).toMap()
            } ?: emptyList()
        }
    }
}
