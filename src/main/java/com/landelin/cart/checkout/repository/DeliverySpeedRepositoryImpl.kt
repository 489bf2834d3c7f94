/*
 * Implements the delivery speed repository by passing the order id and mode straight to the
 * delivery speed service and returning its result unchanged.
 */
package com.landelin.cart.checkout.repository

import com.landelin.cart.checkout.interfaces.DeliverySpeedRepository
import com.landelin.cart.checkout.service.DeliverySpeedService
import com.landelin.repositories.checkout.model.domain.ModesModel

class DeliverySpeedRepositoryImpl(
    private val deliverySpeedService: DeliverySpeedService
) : DeliverySpeedRepository {
    override suspend fun changeShippingMode(
        orderId: Int?,
        modesModel: ModesModel?
    ) = deliverySpeedService.changeShippingMode(orderId, modesModel)
}
