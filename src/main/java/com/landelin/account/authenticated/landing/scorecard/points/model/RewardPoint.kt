/*
 * One reward-point history entry, carrying the points both as display text and as a number.
 */
package com.landelin.account.authenticated.landing.scorecard.points.model

data class RewardPoint(
    val id: Long,
    val totalPointsString: String,
    val totalPoints: Int,
    val reason: String,
    val reasonId: Int,
    val date: String
) {
    /**
     * For callers that have only the formatted string, totalPoints is set to 0 and is not parsed
     * from totalPointsString, so "+50" still yields 0.
     */
    constructor(
        id: Long,
        totalPointsString: String,
        reason: String,
        reasonId: Int,
        date: String
    ) : this(
        id = id,
        totalPointsString = totalPointsString,
        totalPoints = 0,
        reason = reason,
        reasonId = reasonId,
        date = date
    )
}
