package com.landelin.reusuableui.viewmodel

/**
 * Where an address form is used, which decides how a suggested (verified) address is applied:
 * to a checkout's delivery or billing address, or to a product reservation.
 */
enum class SuggestedAddressUsageScope {
    Checkout,
    Reservation,
}
