/*
 * Asks for confirmation before removing a reward; the positive button runs
 * PlaceOrderShowDeleteDialog with the reward code. A fragment with no context shows nothing.
 */
package com.landelin.cart.checkout.fragments

import com.landelin.cart.R
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class CheckoutPlaceOrderFragmentRemoveRewardCallback(
    private val fragment: CheckoutPlaceOrderFragment
) : (String) -> Unit {
    override fun invoke(code: String) {
        val context = fragment.context ?: return

        AlertDialogUtil.showConfirmationWidgetDialogOptionalArgs(
            context,
            fragment.getString(R.string.cart_remove_reward_confirmation),
            positiveCallback = PlaceOrderShowDeleteDialog(fragment, code)
        )
    }
}
