/*
 * Builds navigation actions from the cart landing screen to one of two cart screens, each carrying
 * one optional selectedSwatchColor string. The companion factories wrap that string in an action
 * class and return it as NavDirections. The navigation component then reads actionId to pick the
 * destination and arguments to get the Bundle. Each action class compares and hashes by the swatch
 * color alone, so two directions built with the same color are equal.
 */
package com.landelin.cart.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.cart.R

class CartLandingFragmentDirections {
  class ActionCartLandingFragmentToCartFragment(
    public val selectedSwatchColor: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cartLanding_fragment_to_cart_fragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle never alters the
        // action, and a null color is still stored under its key.
        val result = Bundle()
        result.putString("selectedSwatchColor", this.selectedSwatchColor)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // This type check keeps the two action classes unequal even when they hold the same color.
      if (other !is ActionCartLandingFragmentToCartFragment) return false
      if (this.selectedSwatchColor != other.selectedSwatchColor) return false
      return true
    }

    public override fun hashCode(): Int{
      // A null color hashes to 0, which matches equals treating two null colors as equal.
      var result = selectedSwatchColor?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String =
        "ActionCartLandingFragmentToCartFragment(selectedSwatchColor=$selectedSwatchColor)"
  }

  class ActionCartLandingFragmentToModernCartFragment(
    public val selectedSwatchColor: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cartLanding_fragment_to_modernCart_fragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("selectedSwatchColor", this.selectedSwatchColor)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCartLandingFragmentToModernCartFragment) return false
      if (this.selectedSwatchColor != other.selectedSwatchColor) return false
      return true
    }

    public override fun hashCode(): Int{
      var result = selectedSwatchColor?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String =
        "ActionCartLandingFragmentToModernCartFragment(selectedSwatchColor=$selectedSwatchColor)"
  }

  companion object {
    public fun actionCartLandingFragmentToCartFragment(selectedSwatchColor: String?):
        NavDirections = ActionCartLandingFragmentToCartFragment(selectedSwatchColor)

    public fun actionCartLandingFragmentToModernCartFragment(selectedSwatchColor: String?):
        NavDirections = ActionCartLandingFragmentToModernCartFragment(selectedSwatchColor)
  }
}
