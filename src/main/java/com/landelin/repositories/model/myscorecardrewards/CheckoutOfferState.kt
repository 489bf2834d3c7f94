package com.landelin.repositories.model.myscorecardrewards

import com.landelin.repositories.account.models.Offer

/**
 * A ScoreCard offer at checkout: applied to the order (its certificate code is one of the order's
 * promo codes) or available to apply.
 */
sealed class CheckoutOfferState {
    abstract val offer: Offer

    // The name the modern checkout reads the offer by.
    val offerState: Offer get() = offer

    data class Applied(override val offer: Offer) : CheckoutOfferState()

    data class Available(override val offer: Offer) : CheckoutOfferState()
}
