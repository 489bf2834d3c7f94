/*
 * Finishes a pending return-to-cart request. Every emission, null included, first clears pending
 * state and hides the loading indicator. ReturnToCart pops the navigation back stack.
 * ShowErrorAlert shows a dialog whose OK button pops it through ReturnToCartOkAction.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.reusuableui.utils.AlertDialogUtil

internal class ReturnToCartObserver(
    private val fragment: CheckoutFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val returnToCartState = value as ReturnToCartState?

        fragment.clearPendingState()
        // Both cleanup calls come before the when, so they run even for null and for the error
        // case.
        fragment.setLoadingVisibility(View.GONE)

        when (returnToCartState) {
            is ReturnToCartState.ReturnToCart -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            is ReturnToCartState.ShowErrorAlert -> {
                // The dialog's OK action pops the back stack just like the ReturnToCart branch, so
                // the user leaves checkout in both cases.
                AlertDialogUtil.showCheckoutDialog(
                    fragment.requireContext(),
                    returnToCartState.message,
                    "",
                    fragment.getString(R.string.button_ok),
                    "",
                    ReturnToCartOkAction(fragment)
                )
            }
            // A null value gets only the cleanup above.
            null -> Unit
        }
    }
}
