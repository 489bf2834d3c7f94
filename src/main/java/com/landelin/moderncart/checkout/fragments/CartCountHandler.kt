/*
 * Acts once per event: only a not-yet-handled event refreshes the estimated delivery date and
 * checks whether the cart item count differs from the count passed in the navigation arguments.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.dialog.CustomAlertDialog

internal class CartCountHandler(private val fragment: ModernCheckoutFragment) :
    (EventWrapper<Boolean>) -> Unit {
    override fun invoke(event: EventWrapper<Boolean>) {
        val data = event.getContentIfNotHandled()
        if (data!=null) {
            // The fetch is launched without waiting, so the dialog below can appear before it
            // finishes. The Boolean content itself is never inspected.
            fragment.lifecycleScope.launch { fragment.fetchEstimatedDeliveryDateInformation() }
            // Warn when the cart size changed since checkout was opened
            if(fragment.navArgs.cartItemCount!=(fragment.cartViewModel.cartLiveData.value?.content?.count ?: 0))
                // Missing cart content counts as 0, so 3 items passed in with no loaded cart shows
                // the dialog.
                CustomAlertDialog.showMessageDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.cart_items_changed_title),
                    message = fragment.getString(R.string.cart_items_changed_message_binding) ,
                    positiveText = fragment.getString(R.string.ok),
                    themed = false
                )
        }
    }
}
