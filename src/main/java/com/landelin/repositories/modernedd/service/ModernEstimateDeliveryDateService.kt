package com.landelin.repositories.modernedd.service

import com.landelin.core.network.model.APIResponse

interface ModernEstimateDeliveryDateService {
    /** Estimates for the current cart's skus delivered to [zipCode]. */
    suspend fun getEstimatedDeliveryDates(zipCode: String): APIResponse<ModernEstimatedDeliveryDateResponse>

    /**
     * Estimates for the current cart ([isCart] true, to the saved delivery zip code) or for the
     * current checkout order ([isCart] false, to the order's delivery address).
     */
    suspend fun getEstimatedDeliveryDates(isCart: Boolean): APIResponse<ModernEstimatedDeliveryDateResponse>
}
