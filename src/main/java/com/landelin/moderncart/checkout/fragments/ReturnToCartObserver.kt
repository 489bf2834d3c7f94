/*
 * Reacts to the return-to-cart outcome. The button state is refreshed and the spinner hidden for
 * every emission, null included, before the state chooses between navigating up and showing an
 * error dialog.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.landelin.cart.R
import com.landelin.repositories.checkout.model.domain.ReturnToCartState
import com.landelin.reusuableui.dialog.CustomAlertDialog

/**
 * Observes the retun to cart state and launches the approraite UI based on the state
 */

class ReturnToCartObserver(private val fragment: ModernCheckoutFragment): (ReturnToCartState?) -> Unit {
    override fun invoke(state: ReturnToCartState?) {
        with(fragment) {
            refreshButtonState()
            setSpinnerVisibility(View.GONE)
            when (state) {
                is ReturnToCartState.ReturnToCart -> NavHostFragment.findNavController(this).navigateUp()
                is ReturnToCartState.ShowErrorAlert -> {
                    // The dialog shows the state's message with the whoops title and empty strings
                    // in the other two text slots, and ReturnToCartDismissAction is given the
                    // fragment.
                    CustomAlertDialog.showCheckoutDialog(
                        requireContext(),
                        state.message,
                        "",
                        getString(R.string.whoops),
                        "",
                        ReturnToCartDismissAction(this)
                    )
                }
                null -> {}
            }
        }
    }
}
