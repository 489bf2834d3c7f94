package com.landelin.cart.utils

import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.repositories.loyalty.model.EstimatedPointsResult

/** Puts the loyalty points estimate into the classic order summary. */
class EstimatedPointsUtil {

    companion object {
        private const val POINTS_ROW = "POINTS_PROMO_DESCRIPTION"

        /**
         * One POINTS_PROMO_DESCRIPTION row per description, in order, right after the subtotal
         * row; without a subtotal row the list comes back unchanged. The input is not changed.
         */
        fun addEstimatedPointsToOrderSummary(
            promoDescriptions: List<String>,
            orderSummaryList: List<OrderSummaryModel>
        ): List<OrderSummaryModel> {
            val list = ArrayList(orderSummaryList.filter { it.type != POINTS_ROW })
            val subtotal = list.indexOfFirst { it.type == "SUBTOTAL" || it.type == "ORDER_SUBTOTAL" }
            if (subtotal >= 0) {
                list.addAll(subtotal + 1, promoDescriptions.map { description ->
                    OrderSummaryModel(label = description, displayAmount = null, type = POINTS_ROW, displayText = description, informational = true)
                })
            }
            return list
        }

        /** The summary rows shown with the points rows of a gold or standard estimate. */
        fun buildEstimatedPoints(
            estimatedPointsResult: EstimatedPointsResult,
            orderSummaryList: List<OrderSummaryModel?>?
        ): List<OrderSummaryModel> {
            val rows = CartUtil.toOrderSummaryItems(orderSummaryList)
            return when (estimatedPointsResult) {
                is EstimatedPointsResult.PointsGoldUser -> addEstimatedPointsToOrderSummary(estimatedPointsResult.pointsSummary, rows)
                is EstimatedPointsResult.PointsStandardUser -> addEstimatedPointsToOrderSummary(estimatedPointsResult.pointsSummary, rows)
                else -> rows
            }
        }

        /**
         * The points of an estimate by the summary row they were earned on: each points
         * description with the whole estimate's points; empty when the shopper earns none.
         */
        fun getPointsForItems(
            estimatedPointsResult: EstimatedPointsResult,
            orderSummaryList: List<OrderSummaryModel?>?
        ): Map<String, Int> {
            val (points, descriptions) = when (estimatedPointsResult) {
                is EstimatedPointsResult.PointsGoldUser -> estimatedPointsResult.points to estimatedPointsResult.descriptions
                is EstimatedPointsResult.PointsStandardUser -> estimatedPointsResult.points to estimatedPointsResult.descriptions
                else -> return emptyMap()
            }
            val shown = buildEstimatedPoints(estimatedPointsResult, orderSummaryList)
            return descriptions.filter { d -> shown.any { it.type == POINTS_ROW && it.displayText == d } }.associateWith { points }
        }
    }
}
