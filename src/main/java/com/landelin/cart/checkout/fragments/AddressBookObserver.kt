/*
 * Turns a one-shot address-book event into navigation away from checkout. A HasAddresses state
 * opens the address-book screen and a NoAddresses state opens the add-address screen.
 */
package com.landelin.cart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.checkout.model.domain.AddressBookState

internal class AddressBookObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null value, or one that is not an EventWrapper, makes this cast throw. A null result
        // from contentIfNotHandled skips navigation entirely.
        val state = (value as EventWrapper<*>).contentIfNotHandled
        state?.let {
            // Any other state falls through this statement and does nothing.
            when (it) {
                is AddressBookState.HasAddresses -> {
                    fragment.navigateSafely(
                        ActionOnlyNavDirections(R.id.action_checkoutFragment_to_addressBookFragment)
                    )
                }
                is AddressBookState.NoAddresses -> {
                    fragment.navigateSafely(
                        ActionOnlyNavDirections(R.id.action_checkoutFragment_to_addAddressFragment)
                    )
                }
            }
        }
    }
}
