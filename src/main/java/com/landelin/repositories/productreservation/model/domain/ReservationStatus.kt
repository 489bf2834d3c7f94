package com.landelin.repositories.productreservation.model.domain

/**
 * CLOSED, SOLD_OUT and SECOND_CHANCE all describe a reservation whose window has ended.
 */
enum class ReservationStatus {
    /**
     * Used when the reservation hasn't yet started.
     */
    COMING_SOON,

    /**
     * Used when the reservation is during the active reservation window
     */
    OPEN,

    /**
     * Used when the reservation has ended.
     */
    CLOSED,

    /**
     * The product reservation has ended & it was completely sold out
     */
    SOLD_OUT,

    /**
     * Used when the reservation has ended and the product is open
     * for anyone to purchase.
     */
    SECOND_CHANCE;
}
