/*
 * Reloads the product delivery list on every estimated delivery date update, without reading the
 * state's contents.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.lifecycle.lifecycleScope
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import kotlinx.coroutines.launch

internal class PlaceOrderEstimatedDeliveryObserver(
    private val fragment: ModernCheckoutPlaceOrderFragment
) : Function1<EstimatedDeliveryDateCheckoutState, Unit> {

    override fun invoke(state: EstimatedDeliveryDateCheckoutState) {
        // The suspend load runs in the view lifecycle scope, so it ends with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.getProductDeliveryList()
        }
    }
}
