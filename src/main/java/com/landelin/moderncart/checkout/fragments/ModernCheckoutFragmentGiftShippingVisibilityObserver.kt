/*
 * Shows or hides the gift-shipping container from a Boolean emission and refreshes the titles of
 * the separator and the container. The value must be a non-null Boolean, or the cast throws.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp

internal class ModernCheckoutFragmentGiftShippingVisibilityObserver(
    private val fragment: ModernCheckoutFragment
) : Function1<Any?, Unit>{
    override fun invoke(value: Any?): Unit = with(fragment) {
        val showContainer = value as Boolean
        if (showContainer) {
            binding?.giftShippingContainer?.visibility = View.VISIBLE
        } else {
            // A false value hides the container only when delivery is required. Otherwise its
            // current visibility stays unchanged.
            if ((checkoutSessionUtil as ModernCheckoutSessionUtilImp).isDeliveryRequired) {
                binding?.giftShippingContainer?.visibility = View.GONE
            }
        }
        // Titles are reapplied on every emission, whatever the value is.
        binding?.separatorView?.setTitle((checkoutSessionUtil as ModernCheckoutSessionUtilImp).getFirstTitle())
        binding?.giftShippingContainer?.setTitle((checkoutSessionUtil as ModernCheckoutSessionUtilImp).getSecondTitle())
    }
}
