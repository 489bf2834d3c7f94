/*
 * Maps integer action codes from the checkout view model to navigation or state changes on the
 * fragment. Null and codes with no branch do nothing.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.core.extensions.navigateTo

/**
 * Observer that reacts to the navigation action codes emitted for the checkout screen
 */
class NavigationActionObserver(private val fragment: ModernCheckoutFragment) : (Int?) -> Unit {
    override fun invoke(navAction: Int?) {
        when (navAction) {
            1 -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionNavModernCheckoutToContactInformationFragment())
            2 -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionNavModernCheckoutToBillingAddressFragment2())
            13 -> fragment.checkoutViewModel.getAddressBookState()
            3 -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionNavModernCheckoutToAddEditAddressFragment())
            // Codes 4, 5 and 6 all act on deliverySpeed. 6 resets it without navigating, 4 resets
            // it and then navigates, and 5 increments it and then navigates. For example, 4
            // followed by two 5s navigates with a deliverySpeed of 2.
            6 -> fragment.deliverySpeed = 0
            4 -> {
                fragment.deliverySpeed = 0
                fragment.navigateToDeliverySpeed()
            }
            5 -> {
                fragment.deliverySpeed++
                fragment.navigateToDeliverySpeed()
            }
            // Address and payment are chosen: on to the place-order screen.
            11 -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionModernCheckoutFragmentToModernCheckoutPlaceOrderFragment())
            10 -> {
                fragment.showMissingDetails()
                // Code 10 shows the missing-details prompt and sets the repository's item count to
                // zero.
                fragment.checkoutSessionRepository.setItemCount(0)
            }
        }
    }
}
