/*
 * Handles the result of an address change on checkout. Each non-null state first clears the
 * progress and hides the content. A successful change resets a PayPal selection and rebuilds the
 * PayPal request before moving to contact information. An error shows an alert, and a shipping
 * restriction shows a dialog that can open the restrictions web page. The two return states pop
 * back either at once or after the user confirms a dialog.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.reusuableui.utils.AlertDialogUtil

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers18(val fragment: CheckoutFragment) : Function1<EventWrapper<*>, Unit> {
    override fun invoke(p1: EventWrapper<*>) {
        with(fragment) {
            (p1.getValueForEvent() as CheckoutAddressChangeState?)?.let {
                resetProgress()
                setContentVisibility(View.GONE)
                // Any state not matched below falls into the empty else, so it only gets the
                // progress reset and the hidden content.
                when (it) {
                    is CheckoutAddressChangeState.Success -> {
                        // A Success whose success flag is false gets only the progress reset and
                        // the hidden content, with no navigation.
                        if (it.success) {
                            // Only a PayPal selection is reset; other methods are kept. The method
                            // is set to NoMethodSelected before buildPayPalRequest runs.
                            // Navigation happens for every successful change, whether or not
                            // PayPal was selected.
                            if (checkoutSessionRepository.selectedPaymentMethod.value == PaymentMethodEnum.Paypal) {
                                checkoutSessionRepository.setSelectedPaymentMethod(
                                    PaymentMethodEnum.NoMethodSelected
                                )
                                checkoutSessionRepository.buildPayPalRequest()
                            }
                            navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_fragmentContactInformation))
                        }
                    }
                    is CheckoutAddressChangeState.ShowErrorMessage -> {
                        AlertDialogUtil.showAlert(
                            requireContext(),
                            getString(R.string.error),
                            it.message,
                        )
                    }
                    is CheckoutAddressChangeState.ShowShippingRestrictionsMessage -> {
                        val context = requireContext()
                        val message = it.message
                        val positiveText = getString(R.string.button_view_shipping_restrictions)
                        val negativeText = getString(R.string.button_cancel)

                        // Only the confirm action is given, and it opens the web view with the
                        // restrictions page type. The cancel text labels the second button, and no
                        // action is passed for it.
                        AlertDialogUtil.showCheckoutDialog(
                            context = context,
                            message = message,
                            title = "",
                            confirmText = positiveText,
                            cancelText = negativeText,
                            confirmClick = {
                                val bundle = bundleOf(
                                    "PAGE_TYPE" to "sale-and-shipping-restrictions",
                                )
                                findNavController().navigate(
                                    R.id.action_global_webview_fragment,
                                    bundle,
                                    null,
                                )
                            },
                        )
                    }
                    is CheckoutAddressChangeState.ReturnToCartNoDialog -> {
                        // Leaves checkout for the previous destination without showing any
                        // message.
                        findNavController().popBackStack()
                    }
                    is CheckoutAddressChangeState.ReturnToCartWithDialog -> {
                        val context = requireContext()
                        val message = it.message
                        val confirmText = getString(R.string.button_ok)
                        val negativeText = ""

                        // Unlike ReturnToCartNoDialog, the back navigation here runs only from the
                        // confirm click.
                        AlertDialogUtil.showCheckoutDialog(
                            context = context,
                            message = message,
                            title = "",
                            confirmText = confirmText,
                            cancelText = negativeText,
                            confirmClick = {
                                findNavController().popBackStack()
                            },
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
