package com.landelin.repositories.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse

interface CheckoutService {
    suspend fun getCheckout(): APIResponse<CheckoutResponse>

    suspend fun applyScoreCard(scoreCardNumber: String): APIResponse<CheckoutResponse>
}
