package com.landelin.cart.checkout.service

import com.landelin.repositories.checkout.model.domain.ModesModel

/** Changes the shipping speed of one delivery group of the classic checkout. */
interface DeliverySpeedService {
    suspend fun changeShippingMode(orderId: Int?, modesModel: ModesModel?): Any
}
