/*
 * Turns each gifting display state into toggle, layout, address and navigation changes on the
 * checkout fragment. Enabling shows the gift-shipping container and marks an address update in
 * progress. It also resets partial delivery data and detaches billing from the shipping address.
 * Disabling rebuilds the vertical chain of widgets, hides the container and clears the in-progress
 * flag. The shipping-check state either offers gift shipping options or sends the user to the
 * shipping method screen. States not matched here are ignored.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.checkout.dialog.GiftShippingOptionsDialog
import com.landelin.cart.checkout.utils.CheckoutGiftingDisplayState
import com.landelin.core.extensions.dpToPx
import com.landelin.core.extensions.navigateTo
import com.landelin.core.extensions.orZero
import com.landelin.moderncart.R
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.dialog.CustomAlertDialog

internal class ModernCheckoutFragmentGiftingStateObserver (
    private val fragment: ModernCheckoutFragment
) : Function1<Any?, Unit> {
    override fun invoke(giftingState: Any?): Unit = with(fragment) {
        when (val state = giftingState as CheckoutGiftingDisplayState) {

            is CheckoutGiftingDisplayState.Loading -> {
                binding?.giftingToggle?.setLoading(true)
            }

            is CheckoutGiftingDisplayState.Error -> {
                // Failure resets the toggle to unchecked so it does not show gifting as on, then
                // shows a generic error dialog.
                binding?.giftingToggle?.setLoading(false)
                binding?.giftingToggle?.setChecked(false)
                CustomAlertDialog.showMessageDialogWithDefaults(requireContext(),
                    getString(R.string.error), getString(R.string.something_went_wrong))
            }

            is CheckoutGiftingDisplayState.Enabled -> {
                binding?.giftingToggle?.setLoading(false)
                applyConstraints()
                setContainerVisibility(true)
                // Raised before the repository updates below and lowered again only by the
                // Disabled branch.
                checkoutSessionRepository.addressUpdateInProgress.value = true
                val sessionRepository = checkoutViewModel.sessionRepository
                // Only partial delivery data is discarded. Full delivery information is left as it
                // is.
                if (sessionRepository.deliveryAddressStateFlow.value is DeliveryAddressState.PartialDeliveryInformation) {
                    sessionRepository.mutableDeliveryAddressStateFlow.value = DeliveryAddressState.NoDeliveryInformation
                }
                // Both partial and full billing are saved as a copy with isUsingSameAddress false.
                // Other billing states are left untouched. The cast throws if the flow holds a
                // value of another type.
                when (val billingState = sessionRepository.billingAddressStateFlow.value as BillingAddressState) {
                    is BillingAddressState.PartialBillingInformation -> {
                        sessionRepository.updateBillingAddress(
                            billingState.billingAddress.copy(isUsingSameAddress = false))
                    }
                    is BillingAddressState.FullBillingInformation -> {
                        sessionRepository.updateBillingAddress(
                            billingState.billingAddress.copy(isUsingSameAddress = false))
                    }
                    else -> {

                    }
                }
            }

            is CheckoutGiftingDisplayState.Disabled -> {
                binding?.giftingToggle?.setChecked(false)
                binding?.giftingToggle?.setLoading(false)
                binding?.apply {
                    // Restack the containers below the SMS widget.
                    val constraintSet = ConstraintSet()
                    // The set is cloned from the current layout, so only the constraints changed
                    // below differ when it is applied.
                    constraintSet.clone(constraintLayout)
                    constraintSet.setMargin(giftShippingContainer.id, ConstraintSet.TOP,
                        root.context?.let { 10.dpToPx(it) }.orZero()
                    )
                    // The resulting order from top to bottom is smsUpdateWidget,
                    // giftShippingContainer, separatorView, giftingToggle, giftMessageWidget.
                    constraintSet.connect(giftShippingContainer.id, ConstraintSet.TOP,
                        smsUpdateWidget.id, ConstraintSet.BOTTOM
                    )
                    giftShippingContainer.setBottomLineVisibility(View.INVISIBLE)
                    constraintSet.connect(separatorView.id, ConstraintSet.TOP,
                        giftShippingContainer.id, ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(giftingToggle.id, ConstraintSet.TOP,
                        separatorView.id, ConstraintSet.BOTTOM
                    )
                    giftingToggle.setBottomLineVisibility(View.GONE)
                    constraintSet.connect(giftMessageWidget.id, ConstraintSet.TOP,
                        giftingToggle.id, ConstraintSet.BOTTOM
                    )
                    // Nothing changes on screen until this call, which writes all queued changes
                    // at once.
                    constraintSet.applyTo(constraintLayout)
                }
                setContainerVisibility(false)
                checkoutSessionRepository.addressUpdateInProgress.value = false
            }

            is CheckoutGiftingDisplayState.EnabledCheckForShippingInfo -> {
                binding?.giftingToggle?.setLoading(false)
                applyConstraints()
                // Only complete delivery information opens the options dialog. Any other delivery
                // state routes to the shipping method screen, where the address can be entered.
                if(checkoutSessionRepository.deliveryAddressStateFlow.value is DeliveryAddressState.FullDeliveryInformation){
                    GiftShippingOptionsDialog(requireActivity(), ShipGiftToOptionsDialogListener(this)).show()
                } else {
                    navigateTo(ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_shippingMethodFragment))
                }
            }

            else -> {

            }
        }
    }
}
