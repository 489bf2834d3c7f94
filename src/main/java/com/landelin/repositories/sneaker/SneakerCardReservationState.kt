/*
 * Five singleton states for a card's reservation: opening soon, opened, entered, feature disabled
 * and unknown.
 */
package com.landelin.repositories.sneaker

sealed class SneakerCardReservationState {
    object OpeningSoon : SneakerCardReservationState()
    object Opened : SneakerCardReservationState()
    object Entered : SneakerCardReservationState()
    object FeatureDisabled : SneakerCardReservationState()
    object Unknown : SneakerCardReservationState()
}
