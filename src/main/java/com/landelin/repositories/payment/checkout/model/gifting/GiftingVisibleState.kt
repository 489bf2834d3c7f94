/*
 * Two-state marker for whether gifting is visible or gone.
 */
package com.landelin.repositories.payment.checkout.model.gifting

sealed class GiftingVisibleState {
    object Visible : GiftingVisibleState()
    object Gone : GiftingVisibleState()
}
