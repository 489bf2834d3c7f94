package com.landelin.repositories.edd

/**
 * Estimated delivery date of one product (sku) to the shopper's zip code, shown on the PDP.
 */
interface EstimatedDeliveryDateRepository {
    suspend fun getEstimatedDeliveryDate(productId: String, pdpSeoUrl: String): EstimatedDeliveryDateState
}
