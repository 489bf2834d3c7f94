package com.landelin.moderncart.checkout.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.landelin.core.extensions.navigateTo

class GiftingNavigationCallback(private val fragment: ModernCheckoutFragment) : () -> Unit {
  override fun invoke() {
    // Builds an argument-free navigation action from a fixed action ID on each call.
    val action = ActionOnlyNavDirections(2131361971)
    fragment.navigateTo(action)
  }
}
