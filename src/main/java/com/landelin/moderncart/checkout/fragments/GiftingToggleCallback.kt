/*
 * Forwards the gifting switch's new on/off value to the checkout view model.
 */
package com.landelin.moderncart.checkout.fragments

class GiftingToggleCallback(private val fragment: ModernCheckoutFragment) : (Boolean) -> Unit {
  override fun invoke(isEnabled: Boolean) {
    fragment.checkoutViewModel.setGiftingEnabled(isEnabled)
  }
}
