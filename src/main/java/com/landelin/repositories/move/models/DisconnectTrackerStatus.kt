package com.landelin.repositories.move.models

/**
 * Outcome of disconnecting a tracker app.
 */
sealed class DisconnectTrackerStatus {
    object ConnectTrackerSuccess : DisconnectTrackerStatus()
    object NetworkError : DisconnectTrackerStatus()
}
