/*
 * Turns one-time address book events into navigation from the checkout screen. Content is read
 * through getContentIfNotHandled, so an event already handled does nothing when it is delivered
 * again.
 */
package com.landelin.moderncart.checkout.fragments

import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateTo
import com.landelin.repositories.checkout.model.domain.AddressBookState

class AddressBookObserver(private val fragment: ModernCheckoutFragment) : (EventWrapper<AddressBookState>) -> Unit {
    override fun invoke(event: EventWrapper<AddressBookState>) {
        event.getContentIfNotHandled()?.run {
            // With saved addresses the address book sheet opens; with none, the add-address form
            // opens instead.
            when (this) {
                is AddressBookState.HasAddresses -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionNavCheckoutToAddressBookBottomSheet())
                is AddressBookState.NoAddresses -> fragment.navigateTo(ModernCheckoutFragmentDirections.actionNavModernCheckoutToAddEditAddressFragment())
            }
        }
    }
}
