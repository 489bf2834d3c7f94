package com.landelin.repositories.move.models

/**
 * Outcome of connecting a tracker app (saving its auth details).
 */
sealed class ConnectTrackerStatus {
    object ConnectTrackerSuccess : ConnectTrackerStatus()
    data class NetworkError(val message: String) : ConnectTrackerStatus()
}
