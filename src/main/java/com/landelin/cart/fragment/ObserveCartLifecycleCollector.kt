/*
 * Collects the checkout session's order id flow into CartSubtitleCollector while the fragment view
 * is resumed. repeatOnLifecycle restarts collection on each resume and cancels it when the view
 * leaves RESUMED.
 */
package com.landelin.cart.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ObserveCartLifecycleCollector(private val fragment: CartFragment) {
    suspend fun collect() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.checkoutSessionRepository.orderId.collect(CartSubtitleCollector(fragment))
        }
    }
}
