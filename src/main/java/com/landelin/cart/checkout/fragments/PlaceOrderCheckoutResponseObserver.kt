/*
 * On a successful checkout response, hides the progress indicators, then in the fragment's
 * lifecycle scope loads the datastore state before navigating to order confirmation; navigation
 * waits for loadState, and the coroutine is cancelled if the lifecycle ends first.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.landelin.cart.R
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import kotlinx.coroutines.launch

internal class PlaceOrderCheckoutResponseObserver(
    private val fragment: CheckoutPlaceOrderFragment
) : (CheckoutResponse) -> Unit {

    override fun invoke(response: CheckoutResponse) {
        fragment.hideProgress()
        fragment.binding?.progressContainer?.setVisibility(View.GONE)
        fragment.lifecycleScope.launch {
            fragment.datastoreManager.loadState()
            fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_checkoutPlaceOrderFragment_to_orderConfirmationFragment))
        }
    }
}
