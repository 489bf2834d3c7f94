package com.landelin.cart.utils

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel

/** Helpers of the classic cart and checkout: the order summary rows shown, and list set-up. */
class CartUtil {

    companion object {
        /** Row types the summary shows, in the back end's own order; rows of other types are dropped. */
        val orderSummaryTypes: List<String> = listOf(
            "SUBTOTAL", "ORDER_SUBTOTAL", "POINTS_PROMO_DESCRIPTION", "ORDER_PROMOTION",
            "SHIPPING_PROMOTION", "SHIPPING", "ESTIMATED_SHIPPING", "SAME_DAY_DELIVERY",
            "SAME_DAY_DELIVERY_TIP", "SCORECARD_REWARD", "GIFT_CARD_TOTAL", "TAX",
            "ESTIMATED_TAX", "TOTAL", "ESTIMATED_TOTAL",
        )

        /** The summary rows of a checkout the cart shows: nulls and unknown types left out. */
        fun getOrderSummaryInfoList(orderSummary: List<OrderSummaryModel?>): List<OrderSummaryModel>? =
            filterOrderSummaryList(orderSummary.filterNotNull())

        /** The rows an order summary list (confirmation, place order) shows; empty for none. */
        fun toOrderSummaryItems(orderSummary: List<OrderSummaryModel?>?): List<OrderSummaryModel> =
            filterOrderSummaryList(orderSummary?.filterNotNull()).orEmpty()

        /**
         * Keeps the rows of a known type, and of several free-shipping promotions only the last
         * one ("Free shipping on orders $49 or more" / "Free shipping applied").
         */
        fun filterOrderSummaryList(orderSummaryList: List<OrderSummaryModel>?): List<OrderSummaryModel>? {
            if (orderSummaryList == null) return null
            val pattern = Regex("(?i)(free shipping on orders \\$(\\d+) or more)(.*)|(free shipping applied)(.*)")
            val lastFreeShipping = orderSummaryList.findLast { pattern.matches(it.displayText ?: "") }
            return orderSummaryList.filter { row ->
                orderSummaryTypes.contains(row.type) &&
                    (lastFreeShipping == null || !pattern.matches(row.displayText ?: "") || row.promoId == lastFreeShipping.promoId)
            }
        }

        /** A vertical list with a divider between its rows. */
        fun setupDefaultDecoration(recyclerView: RecyclerView, context: Context) {
            if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addCommonItemDecoration(context)
        }

        /** Adds the divider the checkout lists put between their rows. */
        fun RecyclerView.addCommonItemDecoration(context: Context) {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }
}
