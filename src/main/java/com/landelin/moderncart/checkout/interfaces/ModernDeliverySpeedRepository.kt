/*
 * Declares the checkout delivery-speed operations: reading estimated delivery dates for the
 * checkout items and changing the shipping mode of one delivery group. Both are suspend calls, so
 * callers must run them from a coroutine.
 */
package com.landelin.moderncart.checkout.interfaces

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.checkout.model.domain.ModesModel
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel

interface ModernDeliverySpeedRepository {

    //Modern - Get Estimated Delivery Date with SKU Details - For Checkout
    suspend fun getEstimatedDeliveryDateForCheckout(): EstimatedDeliveryDateCheckoutState

    //Modern - Change Speed
    suspend fun changeShippingMode(
        deliveryGroupId: Int?,
        selectedShippingModel: ModesModel
    ): APIResponse<ModernCheckoutResponseModel>
}
