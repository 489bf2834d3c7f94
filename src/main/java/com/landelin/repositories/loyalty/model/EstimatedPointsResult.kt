package com.landelin.repositories.loyalty.model

/**
 * Outcome of a points estimate: either the card is hidden, or it shows the floored total with the
 * promo descriptions of the point rules (header rules first).
 */
sealed interface EstimatedPointsResult {
    object HideEstimatedPointsCard : EstimatedPointsResult

    data class PointsStandardUser(val points: Int, val descriptions: ArrayList<String>) : EstimatedPointsResult {
        /** The promo lines added to the order summary. */
        val pointsSummary: ArrayList<String> get() = descriptions
    }

    data class PointsGoldUser(val points: Int, val descriptions: ArrayList<String>) : EstimatedPointsResult {
        /** The promo lines added to the order summary. */
        val pointsSummary: ArrayList<String> get() = descriptions
    }
}
