package com.landelin.repositories.payment.checkout.viewmodel

import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

/**
 * The checkout's delivery step. isEditable is false for an address the shopper may not change
 * here (one that came with the checkout and is locked by it).
 */
sealed class DeliveryAddressState {
    /** Only a full delivery step is complete. */
    val isComplete: Boolean get() = this is FullDeliveryInformation

    object NoDeliveryInformation : DeliveryAddressState()

    data class PartialDeliveryInformation(
        val deliveryAddress: DeliveryAddressModel,
        val isEditable: Boolean = true,
    ) : DeliveryAddressState()

    data class FullDeliveryInformation(
        val deliveryAddress: DeliveryAddressModel,
        val isEditable: Boolean = true,
    ) : DeliveryAddressState()
}
