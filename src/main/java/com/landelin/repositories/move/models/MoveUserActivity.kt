package com.landelin.repositories.move.models

/**
 * State of the user's latest (top) activity in the move program.
 */
sealed class MoveUserActivity {
    object NoScorecardError : MoveUserActivity()
    object NetworkError : MoveUserActivity()
    object NoTopActivity : MoveUserActivity()
    data class MoveUserActivityInfoReady(
        val value: Float,
        val progress: Int,
        val lastSyncDate: String,
        val goal: Int,
        val type: ActivityTypes,
        val trackerId: TrackerId
    ) : MoveUserActivity()
}
