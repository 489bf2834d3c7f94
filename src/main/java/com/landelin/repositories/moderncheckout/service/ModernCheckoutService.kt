/*
 * Declares the network calls behind the modern checkout repository's operations. Most calls answer
 * with the checkout as it stands after the change, as a nullable ModernCheckoutResponseDTO inside
 * an APIResponse. Two calls answer with something else: the promo description lookup, and the
 * submit, which returns order details.
 */
package com.landelin.repositories.moderncheckout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernGiftMessageRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPromoDescriptionResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernProxyPickUpRequestDTO

/**
 * Calls of the modern checkout back end for the current order (its id is the one kept in the
 * datastore).
 */
interface ModernCheckoutService {
    /**
     * Starts a checkout. Unlike the calls below, it takes no order id.
     */
    suspend fun createCheckout(): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * Fetches the current state of the stored order's checkout without changing it.
     */
    suspend fun getCheckout(): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * The implementation adds additionalHeaders on top of its own header set.
     */
    suspend fun updateAddress(
        request: ModernAddressRequest,
        additionalHeaders: HashMap<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun updateProxyPickUp(request: ModernProxyPickUpRequestDTO): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun deleteProxyPickUp(): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun applyPromoCode(promoCode: String): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun removePromoCode(promoCode: String): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * Looks up a promotion's description by its id alone; it is not tied to the order.
     */
    suspend fun getPromoDescription(promoID: String): APIResponse<ModernPromoDescriptionResponseDTO?>

    suspend fun addGiftingMessage(request: ModernGiftMessageRequestDTO): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * Takes no arguments; the implementation supplies the request body itself.
     */
    suspend fun addGifting(): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun deleteGifting(): APIResponse<ModernCheckoutResponseDTO?>

    suspend fun updateTip(request: com.landelin.repositories.moderncheckout.model.dto.ModernTipRequestDTO): APIResponse<ModernCheckoutResponseDTO?>

    /**
     * Returns the placed order's details rather than an updated checkout body.
     */
    suspend fun submitOrder(request: com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO): APIResponse<com.landelin.repositories.account.networking.OrderDetailsDTO?>
}
