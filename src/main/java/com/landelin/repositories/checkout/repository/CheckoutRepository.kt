package com.landelin.repositories.checkout.repository

import com.landelin.repositories.cart.model.OrderSummaryState
import com.landelin.repositories.checkout.model.domain.ApplyPromoResponseState
import com.landelin.repositories.checkout.model.domain.CheckoutPromoDescriptionState
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.DeletePromoState
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import kotlinx.coroutines.flow.Flow

/**
 * The classic checkout: the order summary of the cart, the checkout itself, and the scorecard
 * (loyalty number) applied to it.
 */
interface CheckoutRepository {
    suspend fun getOrderSummary(): OrderSummaryState

    suspend fun getCheckoutData(): CheckoutResponseState

    /** The checkout after the order was placed (its confirmation). */
    suspend fun getCheckoutResponseState(): CheckoutResponseState

    /** Puts the contact and address the shopper entered on the checkout (it ships and bills there). */
    suspend fun addAddress(address: com.landelin.repositories.checkout.model.domain.AddressDetail): CheckoutResponseState

    suspend fun applyScoreCard(applyScorecard: String): CheckoutResponseState

    /** Applies the promo (or reward) [promo] to the checkout of cart [cartId]. */
    suspend fun applyPromo(cartId: String, promo: String): ApplyPromoResponseState

    suspend fun deletePromo(cartId: String, promoCode: String?): DeletePromoState

    suspend fun getPromoDescription(promoCode: String): CheckoutPromoDescriptionState

    /** The promo's long text as one emission ("" when it can't be read); [checkoutKey] names the checkout asking. */
    fun getPromoDescription(promoID: String, checkoutKey: String?): Flow<String>

    suspend fun saveGiftMessage(request: GiftMessageRequest): CheckoutResponseState

    suspend fun addGifting(): CheckoutResponseState

    suspend fun deleteGifting(): CheckoutResponseState

    suspend fun updateProxyPickUp(request: ProxyPickUpRequest): CheckoutResponseState

    suspend fun deleteProxyPickUp(): CheckoutResponseState

    /** Puts the gift card [number] (with its [pin]) on the checkout as payment. */
    suspend fun applyGiftCard(number: String, pin: String): CheckoutResponseState

    /** Pays the checkout by card and places its order; a refused card comes back as a failure. */
    suspend fun createPayment(request: com.landelin.repositories.model.payment.PaymentRequest): com.landelin.repositories.checkout.model.domain.PaymentResponseState

    /** Removes a saved card from the shopper's account. */
    suspend fun removeSavedPayment(savedPayment: com.landelin.repositories.model.payment.SavedPaymentDto): com.landelin.repositories.checkout.model.domain.RemovePaymentState
}
