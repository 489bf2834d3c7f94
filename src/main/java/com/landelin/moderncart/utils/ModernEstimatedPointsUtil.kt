/*
 * Adds loyalty-points promotion rows to the cart's order summary. withEstimatedPoints filters the
 * summary through ModernCartUtil.filterOrderSummaryList and strips any earlier points rows. For
 * gold or standard users it then calls insertPointsPromos, which places one new row per promo
 * description after the subtotal.
 */
package com.landelin.moderncart.utils

import android.view.View
import com.landelin.repositories.moderncheckout.model.domain.ModernOrderSummaryModel
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult

class ModernEstimatedPointsUtil {
    companion object {

        fun insertPointsPromos(
            promoDescription: ArrayList<String>,
            orderSummaryList: List<ModernOrderSummaryModel>
        ): ArrayList<ModernOrderSummaryModel> {
            // Works on a copy, so the caller's list is left unchanged.
            val newOrderSummaryList = ArrayList(orderSummaryList)
            val result = ArrayList<ModernOrderSummaryModel>()
            promoDescription.forEach { description ->
                result.add(
                    ModernOrderSummaryModel(
                        "POINTS_PROMO_DESCRIPTION",
                        description,
                        null,
                        false,
                        false,
                        null,
                        null,
                        View.GONE
                    )
                )
            }
            val promoPosition =
                newOrderSummaryList.indexOfFirst { it.type == "ORDER_SUBTOTAL" }
            // Without an ORDER_SUBTOTAL row the promos are dropped. With one, they follow it in
            // order: [SUBTOTAL, TAX] with two descriptions becomes [SUBTOTAL, P1, P2, TAX].
            if (promoPosition >= 0) {
                newOrderSummaryList.addAll(promoPosition + 1, result)
            }
            return newOrderSummaryList
        }

        fun withEstimatedPoints(
            estimatedPointsResult: ModernEstimatedPointsResult,
            orderSummaryList: List<ModernOrderSummaryModel>?
        ): ArrayList<ModernOrderSummaryModel> {
            val orderSummaryIncludedList =
                orderSummaryList?.let { ModernCartUtil.filterOrderSummaryList(it) }
                    ?: emptyList<ModernOrderSummaryModel>()
            var newList = ArrayList<ModernOrderSummaryModel>()
            // Removing the old points rows keeps repeated calls from stacking duplicates. A null
            // summary gives an empty list, so no promos can be inserted.
            orderSummaryIncludedList.forEach {
                if (it.type != "POINTS_PROMO_DESCRIPTION") {
                    newList.add(it)
                }
            }
            // Any other result kind returns the filtered list with no points rows.
            if (estimatedPointsResult is ModernEstimatedPointsResult.PointsGoldUser) {
                newList =
                    insertPointsPromos(estimatedPointsResult.promoDescriptions, newList)
            } else if (estimatedPointsResult is ModernEstimatedPointsResult.PointsStandardUser) {
                newList =
                    insertPointsPromos(estimatedPointsResult.promoDescriptions, newList)
            }
            return newList
        }
    }
}
