/*
 * Declares one suspend call per checkout endpoint, each returning the raw APIResponse wrapper that
 * the repository maps to domain states. Callers pass only domain values; building the headers is
 * left to the implementation.
 */
package com.landelin.repositories.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponse

interface CheckoutService {
    suspend fun getCheckout(): APIResponse<CheckoutResponse>

    suspend fun addAddress(request: com.landelin.repositories.checkout.model.domain.AddressDetail): APIResponse<CheckoutResponse>

    suspend fun applyScoreCard(scoreCardNumber: String): APIResponse<CheckoutResponse>

    /**
     * The code becomes the path segment of the promotion route.
     */
    suspend fun applyPromo(code: String): APIResponse<CheckoutResponse>

    suspend fun deletePromo(code: String): APIResponse<CheckoutResponse>

    suspend fun getPromoDescription(promoID: String): APIResponse<PromoDescriptionDTO>

    suspend fun saveGiftMessage(request: GiftDetailsDTO): APIResponse<CheckoutResponse>

    suspend fun addGifting(): APIResponse<CheckoutResponse>

    suspend fun deleteGifting(): APIResponse<CheckoutResponse>

    suspend fun updateProxyPickUp(request: com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest): APIResponse<CheckoutResponse>

    suspend fun deleteProxyPickUp(): APIResponse<CheckoutResponse>

    suspend fun applyGiftCard(number: String, pin: String): APIResponse<CheckoutResponse>

    suspend fun createPayment(request: com.landelin.repositories.model.payment.PaymentRequest): APIResponse<CheckoutPaymentsDTO>

    /**
     * Success carries no body, so only the outcome of the call matters.
     */
    suspend fun removeSavedPayment(paymentId: String): APIResponse<Unit>
}
