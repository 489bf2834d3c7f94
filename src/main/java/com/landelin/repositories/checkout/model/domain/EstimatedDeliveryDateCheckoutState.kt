/*
 * Sealed states for an estimated-delivery-date lookup at checkout; an exhaustive when must handle
 * all three.
 */
package com.landelin.repositories.checkout.model.domain

import com.landelin.repositories.cart.model.EstimatedDeliveryDateModel

sealed interface EstimatedDeliveryDateCheckoutState {
    /**
     * Only this case carries delivery data.
     */
    data class HasEstimatedDeliveryDate(val eddData: EstimatedDeliveryDateModel): EstimatedDeliveryDateCheckoutState
    data object NoEstimatedDeliveryDate : EstimatedDeliveryDateCheckoutState
    data object InvalidRequest : EstimatedDeliveryDateCheckoutState
}
