package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState

/**
 * Observable that listen for estimated delivery completion and update UI accordingly
 */

class EstimatedDeliveryObserver(private val fragment: ModernCheckoutFragment) : (EstimatedDeliveryDateCheckoutState?) -> Unit {
    /**
     * The state's content is ignored; any emission, including null, only hides the spinner.
     */
    override fun invoke(state: EstimatedDeliveryDateCheckoutState?) {
        fragment.setSpinnerVisibility(View.GONE)
    }
}
