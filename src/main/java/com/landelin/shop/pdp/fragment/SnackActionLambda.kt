/*
 * Handles actions from the product details snack bar. A View action navigates to the favorites
 * deep link from fragment.deepLinkNavigation, and every other action does nothing.
 */
package com.landelin.shop.pdp.fragment

import androidx.navigation.fragment.findNavController
import com.landelin.reusuableui.widget.SnackAction

/** Snack action lambda. */
internal class SnackActionLambda(
    private val fragment: ProductDetailsFragment,
) : (SnackAction) -> Unit {
    override fun invoke(action: SnackAction) {
        if (action is SnackAction.View) {
            fragment.findNavController().navigate(
                fragment.deepLinkNavigation.favoritesUrl(
                    true,
                ),
            )
        }
    }
}
