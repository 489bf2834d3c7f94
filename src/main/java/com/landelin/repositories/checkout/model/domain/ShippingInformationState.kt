package com.landelin.repositories.checkout.model.domain

/**
 * The delivery speeds on offer for the checkout's delivery groups, once loaded.
 */
sealed class ShippingInformationState {
    object NoContent : ShippingInformationState()
    data class HasContent(val estimatedShipping: EstimatedShipping?) : ShippingInformationState()
}
