/*
 * A closed set of outcomes for loading points history: a list of reward points, an authorization
 * failure, no entries, or a load still pending.
 */
package com.landelin.account.authenticated.landing.scorecard.points.model

sealed class PointsHistoryResult {
    data class HasRewardPoints(
        val pointsHistory: List<RewardPoint>
    ) : PointsHistoryResult()

    object AuthorizationFailureRewardPointHistory : PointsHistoryResult()
    object EmptyRewardPointHistory : PointsHistoryResult()
    object PendingDataLoad : PointsHistoryResult()
}
