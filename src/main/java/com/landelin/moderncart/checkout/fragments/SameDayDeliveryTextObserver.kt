/*
 * Keeps the same-day text ordering checkbox in step with the text order status, but only while the
 * repository holds full contact information. With data, the checkbox takes the opt status and
 * phone number. Without data it is set to unchecked, and without full contact information it is
 * reset.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

/**
 * Observable that handles setting the same day delivery phone number and state
 */

class SameDayDeliveryTextObserver(private val fragment: ModernCheckoutFragment) : (ModernCheckoutSessionRepository.ModernSameDayDeliveryTextOrderStatus?) -> Unit {
    override fun invoke(textOrderStatus: ModernSameDayDeliveryTextOrderStatus?) {
        // If contact information is not full, or the run block yields null, the elvis falls
        // through to reset. If binding is null, nothing changes.
        fragment.takeIf { fragment.checkoutSessionRepository.contactInformationStateFlow.value is ContactInformationState.FullContactInformation }?.binding?.run {
            when (textOrderStatus) {
                is ModernSameDayDeliveryTextOrderStatus.HasData -> {
                    // A null phone number is passed on as an empty string.
                    sameDayTextOrderingCheckBox.setTextOrderingInformation(
                        textOrderStatus.data.optStatus,
                        textOrderStatus.data.phoneNumber ?: ""
                    )
                }
                else -> {
                    // If contact information is provided but text ordering is not intialized yet, initialize it to unchecked
                    fragment.takeIf { fragment.checkoutSessionRepository.contactInformationStateFlow.value is ContactInformationState.FullContactInformation }?.binding?.sameDayTextOrderingCheckBox?.setInitialState(false)
                    ?: sameDayTextOrderingCheckBox.reset()
                }
            }
        } ?: fragment.binding?.sameDayTextOrderingCheckBox?.reset()
    }
}
