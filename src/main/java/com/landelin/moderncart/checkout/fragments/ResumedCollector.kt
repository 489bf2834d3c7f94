/*
 * Collects order numbers while the view is resumed, restarting on each resume, and shows each one
 * as the toolbar subtitle. invoke suspends until the view lifecycle is destroyed, so code after
 * the call waits until then.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.landelin.cart.R

internal class ResumedCollector(private val fragment: ModernCheckoutFragment) {
    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.checkoutSessionRepository.orderNumberState.collect { orderNumber ->
                fragment.getToolbarComponent()?.setSubTitleVisible(true)
                val formattedOrderNumber = fragment.getString(R.string.paypal_order, orderNumber)
                fragment.getToolbarComponent()?.setSubTitle(formattedOrderNumber)
            }
        }
    }
}
