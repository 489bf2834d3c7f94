/*
 * Lists the reservation outcomes: two winner kinds, runner-up and entry states, plus UNKNOWN.
 */
package com.landelin.repositories.productreservation.model.domain

enum class ReservationResult {
    IN_STORE_WINNER,
    ONLINE_WINNER,
    IN_STORE_RUNNER_UP_ONLINE_ENTERED,
    RUNNER_UP,
    ENTERED,
    NOT_ENTERED,
    UNKNOWN
}
