/*
 * Reapplies the tip widget's current state as its background, and does nothing when the binding or
 * widget is null.
 */
package com.landelin.moderncart.checkout.fragments

class CustomTipStateCallback(private val fragment: ModernCheckoutFragment) : () -> Unit {
  override fun invoke() {
    fragment.binding?.tipInfoWidget?.getTipState()?.let { fragment.binding?.tipInfoWidget?.setTipBackground(it) }
  }
}
