/*
 * Handles snackbar actions. Only SnackAction.View does anything: it navigates to the favorites
 * deep link built with true. All other actions are ignored.
 */
package com.landelin.shop.pdp.fragment

import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.widget.SnackAction

internal class ProductDetailsFragmentSnackActionHandler (
    private val fragment: ProductDetailsFragment
): Function1<SnackAction, Unit> {
  override fun invoke(action: SnackAction) {
    if (action is SnackAction.View) fragment.findNavController().navigate(fragment.deepLinkNavigation.favoritesUrl(true))
  }
}
