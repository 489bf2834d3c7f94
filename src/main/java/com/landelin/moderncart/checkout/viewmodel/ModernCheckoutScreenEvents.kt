package com.landelin.moderncart.checkout.viewmodel

/*
 * Events of the modern checkout screen, as ModernCheckoutFragment's observers name them.
 */

/** A checkout session was (re)started: the screen reloads cart and summary. */
object CHECKOUT_SESSION

/** An address was saved: the screen reloads and refreshes delivery dates. */
object ADDRESS_UPDATED

/** The shopper went on to place the order. */
object ORDER_PLACED

/** An address could not be saved; [message] is shown. */
data class ADDRESS_UPDATE_ERROR(val message: String)

/** Same-day text order updates are on for [phone]. */
data class TextOrderTurnedOn(val phone: String)

/** Same-day text order updates need the shopper's consent. */
object ConsentRequired
