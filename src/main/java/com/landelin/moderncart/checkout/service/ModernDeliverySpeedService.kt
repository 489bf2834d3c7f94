package com.landelin.moderncart.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.repositories.checkout.model.dto.ShipModesRequestDTO

/**
 * Changes the delivery speed of one delivery group of the current checkout and returns the updated checkout.
 */
interface ModernDeliverySpeedService {
    //change delivery speed
    suspend fun changeShippingMode(mode : Int?, request: ShipModesRequestDTO): APIResponse<ModernCheckoutResponseDTO>

}
