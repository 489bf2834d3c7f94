/*
 * Reacts to a checkout address change result on the modern checkout screen. The wrapper's content
 * is read through getContentIfNotHandled. On a non-null state, the shared button refresh and
 * spinner hide run first, then the branch for that state. Success refetches estimated delivery
 * dates and may leave for the cart. The two message states open dialogs, and the two return states
 * pop back one destination, with or without a dialog first.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateTo
import com.landelin.moderncart.R
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.reusuableui.dialog.CustomAlertDialog
import kotlinx.coroutines.launch

/**
 * Observer for address change events wrapped in EventWrapper; the cast throws if wrappedChange is
 * anything else.
 */
internal class ModernCheckoutFragmentAddressChangeObserver(
    private val fragment: ModernCheckoutFragment
) : Function1<Any?, Unit> {
    override fun invoke(wrappedChange: Any?): Unit = with(fragment) {
        // When getContentIfNotHandled returns null, the whole block is skipped, so the spinner is
        // left as it is and no dialog opens.
        val event = wrappedChange as EventWrapper<*>
        (event.getContentIfNotHandled() as CheckoutAddressChangeState?)?.let {
            // Button refresh and spinner hiding happen for every outcome, before the branch.
            refreshButtonState()
            setSpinnerVisibility(View.GONE)
            when (it) {
                is CheckoutAddressChangeState.Success -> {
                    // Runs in lifecycleScope, so it is cancelled with the fragment; navigation to
                    // the place-order screen waits until the delivery date fetch returns.
                    lifecycleScope.launch {
                        fetchEstimatedDeliveryDateInformation()
                        // When navigateBack is false, the user stays on checkout with the
                        // refreshed dates; when it is true, the screen is left.
                        if (it.navigateBack) {
                            // Leaves for the cart fragment through the
                            // action_modernCheckoutFragment_to_cartFragment action.
                            navigateTo(ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_cartFragment))
                        }
                    }
                }

                is CheckoutAddressChangeState.ShowErrorMessage -> {
                    // The state's message is passed with the okay label and the
                    // change_address_error string, and no listener is given, so closing the dialog
                    // leaves the user on checkout.
                    CustomAlertDialog.showMessageDialogWithDefaults(requireContext(),
                        getString(R.string.okay_button), it.message, getString(R.string.change_address_error)
                    )
                }

                is CheckoutAddressChangeState.ShowShippingRestrictionsMessage -> {
                    // The trailing lambda opens the web content page with the shipping
                    // restrictions page type.
                    CustomAlertDialog.showCheckoutDialog(
                        context = requireContext(),
                        title = it.message,
                        message = "",
                        positiveButtonText = getString(R.string.okay_button),
                        negativeButtonText = getString(R.string.free_shipping_restrictions),
                        listener = {
                            NavHostFragment.findNavController(this).navigate(com.landelin.moderncart.R.id.webContentFragment,
                                bundleOf(
                                    "PAGE_TYPE" to "sale-and-shipping-restrictions"
                                ), null, null)
                        })
                }

                is CheckoutAddressChangeState.ReturnToCartNoDialog -> {
                    // Pops straight back one destination, the same move the dialog variant makes
                    // from its listener.
                    NavHostFragment.findNavController(this).navigateUp()
                }

                is CheckoutAddressChangeState.ReturnToCartWithDialog -> {
                    // Passes the state's message as the title and an empty negative label;
                    // navigation back happens only from the listener, not when the dialog first
                    // shows.
                    CustomAlertDialog.showCheckoutDialog(
                        context = requireContext(),
                        title = it.message,
                        message = "",
                        positiveButtonText = getString(R.string.okay_button),
                        negativeButtonText = "",
                        listener = {
                            NavHostFragment.findNavController(this).navigateUp()
                        }
                    )
                }
            }
        }
    }
}
