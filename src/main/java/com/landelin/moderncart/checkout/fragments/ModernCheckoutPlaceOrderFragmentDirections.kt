/*
 * Builds the navigation action to the promo screen, packing the total amount into the arguments
 * bundle.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.landelin.cart.R

class ModernCheckoutPlaceOrderFragmentDirections private constructor() {
  public data class ActionModernPromoFragment(
    public val totalAmount: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_modernPromoFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, keyed "totalAmount", which the destination must read
        // under that key.
        val result = Bundle()
        result.putString("totalAmount", this.totalAmount)
        return result
      }
  }

  public companion object {
    public fun actionModernPromoFragment(totalAmount: String): NavDirections = ActionModernPromoFragment(totalAmount)
  }
}
