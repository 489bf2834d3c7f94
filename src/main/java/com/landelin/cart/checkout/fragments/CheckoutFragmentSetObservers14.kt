/*
 * Runs when a boolean event arrives that holds a value. It refreshes the estimated date in the
 * fragment's lifecycle scope. It then compares the cart count the screen was opened with against
 * the current cart response, and shows a cancelable dialog when the two differ.
 */
package com.landelin.cart.checkout.fragments

import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.reusuableui.utils.AlertDialogUtil
import kotlinx.coroutines.launch

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers14(val fragment: CheckoutFragment) : Function1<EventWrapper<*>, Unit> {
    override fun invoke(p1: EventWrapper<*>) {
        with(fragment) {
            // Only the presence of a value matters; true and false are handled the same way.
            if ((p1.getValueForEvent() as Boolean?) != null) {
                // launch returns at once, so the count check below runs without waiting for the
                // date update to finish.
                lifecycleScope.launch {
                    setEstimatedDateInformation()
                }

                val cartCount = navArgs.value.cartCount
                // Reads the cart response without consuming the event
                val newCartCount =
                    (cartViewModel.value.cartResponseData.value as EventWrapper<*>?)?.content
                        ?.let { (it as CartResponse?)?.count } ?: 0

                // A missing cart response counts as 0. For example, a screen opened with 3 items
                // shows the dialog when the response now holds 2 or when there is no response at
                // all.
                if (cartCount != newCartCount) {
                    val context = requireContext()
                    val title = getString(R.string.cart_has_been_updated)
                    val message = getString(R.string.your_cart_is_updated)
                    val buttonText = getString(R.string.ok)
                    AlertDialogUtil.showCancelableAlert(
                        context,
                        title,
                        message,
                        okText = buttonText,
                        cancelable = true
                    )
                }
            }
        }
    }
}
