/*
 * Reacts to an AddressType by building an address request and passing it to the view model's
 * updateAddressDetail, but only while the contact information state is full; otherwise it just
 * hides the spinner. The request comes from the full delivery state when the type is SHIPPING and
 * that state exists. In every other case it comes from the checkout session util's stored address
 * models.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.moderncart.checkout.viewmodel.ModernCheckoutViewModel
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

internal class AddressTypeHandler(private val fragment: ModernCheckoutFragment) :
    (AddressType) -> Unit {
    override fun invoke(addressType: AddressType) {
        val isContactInformationAvailable =
            fragment.checkoutSessionRepository.contactInformationStateFlow.value is ContactInformationState.FullContactInformation

        if (!isContactInformationAvailable) {
            fragment.setSpinnerVisibility(View.GONE)
        } else {
            // A null binding makes this comparison false, so the spinner is left untouched.
            if (fragment.binding?.progressBar?.isShown == false) fragment.setSpinnerVisibility(View.VISIBLE)
            val deliveryAddressState =
                fragment.checkoutViewModel.checkoutSessionRepository.deliveryAddressStateFlow.value as? DeliveryAddressState.FullDeliveryInformation
            val checkoutSessionUtil = fragment.checkoutViewModel.checkoutSessionUtil

            // When delivery is required the type sent becomes SHIPPING_BILLING, yet the request
            // content below still follows the incoming addressType.
            val fixedAddressType =
                if (checkoutSessionUtil.isDeliveryRequired) AddressType.SHIPPING_BILLING else addressType

            val currentAddress = if (addressType == AddressType.SHIPPING) {
                ModernCheckoutViewModel.deliveryToAvsAddress(checkoutSessionUtil.deliveryAddressModel)
            } else {
                ModernCheckoutViewModel.billingToAvsAddress(checkoutSessionUtil.billingAddressModel)
            }

            // The stored first and last name are sent as they are
            val addressRequest = if (addressType == AddressType.SHIPPING && deliveryAddressState != null) {
                ModernCheckoutViewModel.buildAddressRequest(
                    deliveryAddressState.deliveryAddress.firstName,
                    deliveryAddressState.deliveryAddress.lastName,
                    checkoutSessionUtil.shippingMethod,
                    checkoutSessionUtil.billingAddressId,
                    ModernCheckoutViewModel.deliveryToAvsAddress(deliveryAddressState.deliveryAddress)
                )
            } else {
                // Reached for non-SHIPPING types and for SHIPPING when the delivery state is not
                // full. For example, SHIPPING with a partial state uses the util's
                // deliveryAddressModel.
                fragment.checkoutViewModel.buildCurrentAddressRequest(currentAddress)
            }

            fragment.checkoutViewModel.updateAddressDetail(fixedAddressType, addressRequest)
        }
    }
}
