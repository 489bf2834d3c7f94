package com.landelin.moderncart.checkout.service

import com.landelin.repositories.checkout.model.dto.ShipModesRequestDTO

/**
 * Changes the delivery speed of the current checkout; the result type is left open as Any.
 */
interface ModernDeliverySpeedService {
    //change delivery speed
    suspend fun changeShippingMode(mode : Int?, request: ShipModesRequestDTO): Any

}
