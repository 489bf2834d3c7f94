package com.landelin.repositories.scorecard

import com.landelin.repositories.account.models.PointsSummary

/**
 * The ScoreCard points snapshot: loading, or the points ring, the spend-to-gold ring and the
 * points summary they were built from.
 */
sealed class SnapShotState {
    object OnLoading : SnapShotState()

    data class OnDataReady(
        val pointSnapShotData: SnapShotData,
        val spendNeededSnapShotData: SnapShotData,
        val pointsSummary: PointsSummary
    ) : SnapShotState() {
        val pointsData: SnapShotData get() = pointSnapShotData
        val goldData: SnapShotData get() = spendNeededSnapShotData
    }
}
