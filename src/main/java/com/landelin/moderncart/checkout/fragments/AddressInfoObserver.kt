package com.landelin.moderncart.checkout.fragments

import com.landelin.repositories.atheletemanagment.model.AddressInfoIdentityResult

/**
 * Observer that passes the address info identity result on to the checkout view model
 */
class AddressInfoObserver(private val fragment: ModernCheckoutFragment): (AddressInfoIdentityResult) -> Unit {

    /**
     * Each result is forwarded unchanged to the view model and replaces the previous value.
     */
    override fun invoke(result: AddressInfoIdentityResult) {
        fragment.checkoutViewModel.addressInfoIdentityResult.value = result
    }
}
