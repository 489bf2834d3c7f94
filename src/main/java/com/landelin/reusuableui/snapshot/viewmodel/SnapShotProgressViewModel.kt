package com.landelin.reusuableui.snapshot.viewmodel

import com.landelin.repositories.account.models.PointsSummary

/**
 * Holds the points summary that the snapshot points bar is drawn from.
 */
class SnapShotProgressViewModel(val pointsSummary: PointsSummary) {

    /**
     * End of the 300-point step that holds [points]; the bar never goes past 15000.
     * 1000 gives 1200, 900 gives 900.
     */
    fun getTierEnd(points: Int): Int = if (points > MAX_POINTS) MAX_POINTS else (points + STEP - 1) / STEP * STEP

    companion object {
        private const val STEP = 300
        private const val MAX_POINTS = 15000
    }
}
