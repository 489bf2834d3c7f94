/*
 * Fetches estimated delivery dates for several skus to one zip code, passing along the asking
 * page's seoUrl.
 */
package com.landelin.repositories.edd.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.edd.EstimatedDeliveryDateResponse

interface EstimateDeliveryDateService {
    suspend fun getEstimatedDeliveryDates(
        skus: List<String>,
        zipCode: String,
        seoUrl: String,
    ): APIResponse<EstimatedDeliveryDateResponse>
}
