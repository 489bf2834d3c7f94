/*
 * Reacts to a new address type. While the contact information is not complete, it hides the
 * checkout content. Once it is complete, it shows the content if needed and passes the address
 * type to the checkout view model.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState

/**
 * Closure for [CheckoutFragment.setObservers]
 */
private class CheckoutFragmentSetObservers11(val fragment: CheckoutFragment) : Function1<AddressType, Unit> {
    override fun invoke(p1: AddressType) {
        with(fragment) {
            val contactInformationState = checkoutSessionRepository.contactInformationStateView.value
            if (contactInformationState !is ContactInformationState.FullContactInformation) {
                setContentVisibility(View.GONE)
            } else {
                // Comparing with false means a null binding or section changes nothing, so the
                // content is made visible only when the address section exists but is not shown.
                if (binding?.addressSection?.isShown == false) {
                    setContentVisibility(View.VISIBLE)
                }
                checkoutViewModel.updateAddressType(
                    false,
                    p1
                )
            }
        }
    }
}
