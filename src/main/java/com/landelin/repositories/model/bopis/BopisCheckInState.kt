package com.landelin.repositories.model.bopis

/**
 * Result of a pickup ("on my way") check-in.
 */
sealed class BopisCheckInState {
    object CheckInSuccess : BopisCheckInState()

    object CheckInServiceFailure : BopisCheckInState()

    object CheckInNetworkFailure : BopisCheckInState()
}
