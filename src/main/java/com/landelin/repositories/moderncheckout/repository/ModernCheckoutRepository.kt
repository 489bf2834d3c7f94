package com.landelin.repositories.moderncheckout.repository

import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressResponseStatus
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingMessageState
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpResponseStatus
import kotlinx.coroutines.flow.Flow

/**
 * The modern checkout of the current cart: created on first use, then refreshed and changed
 * (addresses, promo codes, gifting, alternate pickup person).
 */
interface ModernCheckoutRepository {

    suspend fun getCheckoutForOrderSummary(): ModernOrderSummaryState

    /** A ModernCheckoutResponseState, or ModernGiftingMessageState.GiftingMessageError. */
    suspend fun addGiftingMessage(request: GiftMessageRequest): Any

    suspend fun updateAddress(addressType: ModernAddressRequestType): ModernAddressResponseStatus

    fun getPromoInformationContent(promoID: String): Flow<String>

    suspend fun deleteGifting(): ModernCheckoutResponseState

    suspend fun applyPromoCode(promoCode: String): ModernCheckoutResponseState

    suspend fun removePromoCode(promoCode: String): ModernCheckoutResponseState

    suspend fun updateProxyPickUp(request: ProxyPickUpRequest): ModernProxyPickUpResponseStatus

    suspend fun addGifting(): ModernCheckoutResponseState

    suspend fun deleteProxyPickUp(): ModernProxyPickUpResponseStatus

    /** Puts [tipAmount] (dollars) on the checkout, with the text-order opt-in chosen with it. */
    suspend fun updateTip(tipAmount: String, textOrderOptIn: Boolean): ModernCheckoutResponseState

    /** Submits the checkout: OrderPlaced, PaymentAuthorizationRequired, or a ModernCheckoutResponseState failure. */
    suspend fun submitOrder(request: com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO): com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState

    // The names the checkout screens use for the same operations.

    suspend fun getOrderSummary(): ModernOrderSummaryState = getCheckoutForOrderSummary()

    suspend fun saveGiftMessage(request: GiftMessageRequest): ModernGiftingMessageState =
        addGiftingMessage(request) as ModernGiftingMessageState

    suspend fun updateAddressDetail(addressType: ModernAddressRequestType): ModernAddressResponseStatus =
        updateAddress(addressType)

    fun getPromoMessage(promoID: String): Flow<String> = getPromoInformationContent(promoID)

    suspend fun addPromoCode(promoCode: String): ModernCheckoutResponseState = applyPromoCode(promoCode)

    suspend fun deletePromoCode(promoCode: String): ModernCheckoutResponseState = removePromoCode(promoCode)
}
