/*
 * Builds the navigation action from the place order screen to the promo screen, carrying a total
 * amount string through the companion factory.
 */
package com.landelin.cart.checkout.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.cart.R

public class CheckoutPlaceOrderFragmentDirections private constructor() {
  public data class ActionPromoFragment(
    public val totalAmount: String
  ) : NavDirections {
    public override val actionId: Int = R.id.actionPromoFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each read of arguments builds a fresh Bundle holding the amount under the "totalAmount"
        // key.
        result.putString("totalAmount", this.totalAmount)
        return result
      }
  }

  public companion object {
    public fun actionPromoFragment(totalAmount: String): NavDirections = ActionPromoFragment(totalAmount)
  }
}
