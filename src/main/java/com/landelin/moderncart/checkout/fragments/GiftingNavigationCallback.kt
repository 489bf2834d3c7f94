/*
 * Opens the gifting info dialog by navigating from the checkout fragment along a fixed action ID,
 * with no arguments.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.core.extensions.navigateTo
import com.landelin.moderncart.R

class GiftingNavigationCallback(private val fragment: ModernCheckoutFragment) : () -> Unit {
  override fun invoke() {
    val action = ActionOnlyNavDirections(R.id.action_modernCheckoutFragment_to_modernGiftingInfoDialogFragment)
    fragment.navigateTo(action)
  }
}
