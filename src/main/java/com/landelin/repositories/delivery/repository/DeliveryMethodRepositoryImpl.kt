/*
 * Adapts DeliveryMethodService replies for callers: a delivery-method change collapses to a
 * success flag string, and a failed estimate read yields an empty estimate instead of an error.
 */
package com.landelin.repositories.delivery.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.delivery.service.DeliveryMethodService

class DeliveryMethodRepositoryImpl(
    private val deliveryMethodService: DeliveryMethodService,
) : DeliveryMethodRepository {

    override suspend fun setDeliveryMethod(
        productId: String,
        storeId: String?,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String?,
    ): String {
        val response = deliveryMethodService.updateProductDeliveryMethod(
            productId,
            storeId,
            availabilityType,
            zipcode
        )
        // Only the Success subtype counts and the reply body is ignored, so any other reply
        // becomes the string false.
        return (response is APIResponse.Success).toString()
    }

    override suspend fun getEstimatedShipping(): EstimatedShipping {
        val response = deliveryMethodService.getEstimatedShippingDate()
        // A reply that is not Success fails the safe cast, so the elvis supplies the empty
        // estimate.
        return (response as? APIResponse.Success)?.data ?: EstimatedShipping(estimatedDelivery = null)
    }
}
