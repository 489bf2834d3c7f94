package com.landelin.cart.checkout.viewmodel

/** Outcome of opting the order in or out of text updates from the checkout. */
sealed interface TextOrderUpdateStatus {
    object UpdateSuccess : TextOrderUpdateStatus
    object UpdateFailure : TextOrderUpdateStatus
}
