package com.landelin.repositories.scorecard

/**
 * One progress ring of the ScoreCard snapshot: the text shown in it (points like "12K", or a
 * message), the progress in percent (0 to 100) and whether a full block was reached.
 */
data class SnapShotData(
    val textPoints: String,
    val progressPercent: Float,
    val hasPoints: Boolean
) {
    // The names the card composables use for the same values.
    val displayValue: String get() = textPoints
    val progress: Float get() = progressPercent
    val isComplete: Boolean get() = hasPoints
}
