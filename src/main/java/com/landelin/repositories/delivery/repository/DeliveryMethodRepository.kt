package com.landelin.repositories.delivery.repository

import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum

interface DeliveryMethodRepository {

    /**
     * Moves a cart item to the given fulfilment. The result is "true" when the cart accepted the
     * change and "false" otherwise; the cart screen is told to reload with it.
     */
    suspend fun setDeliveryMethod(
        productId: String,
        storeId: String?,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String?,
    ): String

    /**
     * The estimated delivery dates of the cart; empty (no estimatedDelivery) when the call fails.
     */
    suspend fun getEstimatedShipping(): EstimatedShipping
}
