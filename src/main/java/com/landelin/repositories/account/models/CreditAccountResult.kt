package com.landelin.repositories.account.models

/**
 * Outcome of a missing-points claim.
 */
sealed class CreditAccountResult {
    /** The purchase was credited to the member's account. */
    object Success : CreditAccountResult()

    /** No purchase matches the transaction or order number. */
    object OrderNotFound : CreditAccountResult()

    /** The purchase exists but its date, total, store or register don't match. */
    object OrderInfoMismatch : CreditAccountResult()

    /** The purchase was credited already. */
    object OrderCredited : CreditAccountResult()

    /** The purchase is still being processed and can't be credited yet. */
    object CreditProcessing : CreditAccountResult()

    /** The service answered with a status the app doesn't know. */
    object CreditError : CreditAccountResult()

    /** The call failed (HTTP error, no network, unreadable answer). */
    object Failure : CreditAccountResult()
}
