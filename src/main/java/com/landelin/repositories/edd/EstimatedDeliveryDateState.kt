/*
 * Result of an estimate lookup: either the whole response with dates, or nothing to show.
 */
package com.landelin.repositories.edd

sealed interface EstimatedDeliveryDateState {
    data class HasEstimatedDeliveryDate(val estimatedDeliveryInfo: EstimatedDeliveryDateResponse) : EstimatedDeliveryDateState

    data object NoEstimatedDeliveryDate : EstimatedDeliveryDateState
}
