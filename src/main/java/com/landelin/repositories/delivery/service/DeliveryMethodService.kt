/*
 * Service boundary for the delivery-method sheet's cart calls: reading the cart's estimated
 * delivery dates and moving one cart item to another fulfilment. Neither method takes a cart id,
 * and each returns the raw APIResponse for the repository to interpret.
 */
package com.landelin.repositories.delivery.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import okhttp3.ResponseBody

interface DeliveryMethodService {

    suspend fun getEstimatedShippingDate(): APIResponse<EstimatedShipping>

    /**
     * [storeId] is used by the pick-up types, [zipcode] by same-day delivery only.
     */
    suspend fun updateProductDeliveryMethod(
        productId: String,
        storeId: String?,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String?,
    ): APIResponse<ResponseBody>
}
