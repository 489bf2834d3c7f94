/*
 * Applies the gifting toggle's display state to the checkout screen and session. Enabled resets
 * the gifting section, turns gifting on, uses the same address, drops partial delivery info and
 * clears the default flag on any billing address. Disabled unchecks the toggle, stacks payment,
 * toggle and gifting info below contact through a ConstraintSet, turns gifting off and stops using
 * the same address. EnabledCheckForShippingInfo offers the gift shipping dialog or opens contact
 * information. Loading and Error drive the toggle's spinner, and Error also unchecks it and
 * alerts.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.cart.checkout.dialog.GiftShippingOptionsDialog
import com.landelin.cart.checkout.utils.CheckoutGiftingDisplayState
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.utils.AlertDialogUtil
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers17(val fragment: CheckoutFragment) : Function1<CheckoutGiftingDisplayState, Unit> {
    override fun invoke(p1: CheckoutGiftingDisplayState) {
        with(fragment) {
            when (p1) {
                is CheckoutGiftingDisplayState.Enabled -> {
                    // The toggle's loading state is cleared in every branch except Loading, which
                    // sets it.
                    binding?.giftingToggle?.setLoading(false)
                    resetGiftingSection()
                    setGiftingEnabled(true)

                    // useSameAddress is set to true here and to false in Disabled, so it follows
                    // the gifting state.
                    checkoutSessionRepository.useSameAddress.value = true
                    val sessionRepository = checkoutViewModel.checkoutSessionRepository

                    val deliveryAddressState = sessionRepository.deliveryAddressStateView.value

                    // Only partial delivery info is reset to NoDeliveryInformation; full delivery
                    // info is left as it is.
                    if (deliveryAddressState is DeliveryAddressState.PartialDeliveryInformation) {
                        sessionRepository.deliveryAddressState.value =
                            DeliveryAddressState.NoDeliveryInformation
                    }

                    val billingAddressState = sessionRepository.billingAddressStateView.value

                    // Partial and full billing addresses are both copied with defaultAddress set
                    // to false and written back with their other fields kept; any other billing
                    // state is left unchanged.
                    when (billingAddressState) {
                        is BillingAddressState.PartialBillingInformation -> {
                            val partialBillingAddress = billingAddressState.billingAddress.copy(
                                defaultAddress = false
                            )
                            sessionRepository.updateBillingAddress(partialBillingAddress)
                        }
                        is BillingAddressState.FullBillingInformation -> {
                            val fullBillingAddress = billingAddressState.billingAddress.copy(
                                defaultAddress = false
                            )
                            sessionRepository.updateBillingAddress(fullBillingAddress)
                        }
                        else -> {}
                    }
                }
                is CheckoutGiftingDisplayState.Disabled -> {
                    binding?.giftingToggle?.setChecked(false)
                    binding?.giftingToggle?.setLoading(false)
                    binding?.apply {
                        ConstraintSet().apply {
                            f(rootLayout)
                            // Each connect pins a view's top to the bottom of the one before it,
                            // giving the order contact, payment, gifting toggle, gifting info.
                            connect(
                                paymentContainer.id, ConstraintSet.TOP,
                                contactContainer.id, ConstraintSet.BOTTOM
                            )
                            // r receives the payment container id and a dimension converted with
                            // toInt, which drops the fraction, so 47.6 becomes 47.
                            r(
                                paymentContainer.id,
                                resourceProvider.getDimension(R.dimen.comp_srt_cc_height).toInt()
                            )
                            // The bottom lines of payment and toggle are hidden directly on the
                            // views rather than through the ConstraintSet.
                            paymentContainer.setBottomLineVisibility(View.GONE)

                            connect(
                                giftingToggle.id, ConstraintSet.TOP,
                                paymentContainer.id, ConstraintSet.BOTTOM
                            )
                            giftingToggle.setBottomLineVisibility(View.GONE)

                            connect(
                                giftingInfo.id, ConstraintSet.TOP,
                                giftingToggle.id, ConstraintSet.BOTTOM
                            )

                            c(rootLayout)
                        }
                    }

                    setGiftingEnabled(false)
                    checkoutSessionRepository.useSameAddress.value = false
                }

                is CheckoutGiftingDisplayState.EnabledCheckForShippingInfo -> {
                    binding?.giftingToggle?.setLoading(false)
                    resetGiftingSection()
                    // Gift shipping options are offered only with full delivery information;
                    // partial or missing information sends the user to the contact information
                    // screen instead.
                    val currentDeliveryAddressState = checkoutSessionRepository.deliveryAddressStateView.value
                    if (currentDeliveryAddressState is DeliveryAddressState.FullDeliveryInformation) {
                        // The dialog is built on the host activity and given a
                        // CheckoutFragmentShowShipGiftToOptionsDialog that wraps this fragment.
                        GiftShippingOptionsDialog(
                            requireActivity(),
                            CheckoutFragmentShowShipGiftToOptionsDialog(fragment),
                        ).show()
                    } else {
                        navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutFragment_to_contactInformationFragment))
                    }
                }

                is CheckoutGiftingDisplayState.Loading -> {
                    // Only the spinner changes; the gifting state and session values stay as they
                    // were.
                    binding?.giftingToggle?.setLoading(true)
                }

                is CheckoutGiftingDisplayState.Error -> {
                    binding?.giftingToggle?.setLoading(false)
                    // The toggle is unchecked so it does not stay on after the gifting change
                    // failed.
                    binding?.giftingToggle?.setChecked(false)
                    val context = requireContext()
                    val title = getString(R.string.button_ok)
                    val message = getString(R.string.gifting_error_message)
                    AlertDialogUtil.showAlert(
                        context,
                        title,
                        message,
                    )
                }
            }
        }
    }
}
