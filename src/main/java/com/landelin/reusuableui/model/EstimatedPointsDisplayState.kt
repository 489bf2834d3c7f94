/*
 * Turns the two repositories' estimated-points results into one display state for the view. Gold
 * and standard users keep their point total, and every other result becomes NoPoints. Loading is
 * never produced by these mappers, so the caller must set it separately while a request is
 * running.
 */
package com.landelin.reusuableui.model

import com.landelin.repositories.loyalty.model.EstimatedPointsResult
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult

sealed class EstimatedPointsDisplayState {
    object NoPoints: EstimatedPointsDisplayState()
    data class StandardUserWithPoints(val totalPoints: Int): EstimatedPointsDisplayState()
    data class GoldUserWithPoints(val totalPoints: Int): EstimatedPointsDisplayState()
    object Loading: EstimatedPointsDisplayState()

    companion object {
        /**
         * Reads points from the older result type. Any other subclass, including one added later,
         * falls to NoPoints through else.
         */
        fun fromResult(estimatedPointsResult: EstimatedPointsResult): EstimatedPointsDisplayState {
            return when (estimatedPointsResult) {
                is EstimatedPointsResult.PointsGoldUser -> GoldUserWithPoints(estimatedPointsResult.points)
                is EstimatedPointsResult.PointsStandardUser -> StandardUserWithPoints(estimatedPointsResult.points)
                else -> NoPoints
            }
        }

        /** The modern checkout's points result: gold and standard carry their total, anything else shows no points. */
        fun fromEstimatedPoints(estimatedPointsResult: ModernEstimatedPointsResult): EstimatedPointsDisplayState {
            return when (estimatedPointsResult) {
                is ModernEstimatedPointsResult.PointsGoldUser -> GoldUserWithPoints(estimatedPointsResult.totalPoints)
                is ModernEstimatedPointsResult.PointsStandardUser -> StandardUserWithPoints(estimatedPointsResult.totalPoints)
                else -> NoPoints
            }
        }
    }
}
