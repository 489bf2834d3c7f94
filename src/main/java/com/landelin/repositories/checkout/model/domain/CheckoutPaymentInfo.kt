package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How a classic checkout is paid: the card processor's payment type and any gift cards put on it. */
@Keep
data class CheckoutPaymentInfo(
    val resiliency: Boolean = false,
    val paymentProcessor: PaymentProcessorModel? = null,
    @SerializedName("giftCards")
    val giftCardList: List<GiftCardModel>? = null,
)

/** The processor that took a checkout's card payment, and the card's type (VISA, AMEX, PAYPAL …). */
@Keep
data class PaymentProcessorModel(
    val paymentType: String? = null,
    val processor: String? = null,
)

/** A gift card put on a checkout: only its last four digits come back. */
@Keep
data class GiftCardModel(
    val lastFour: String? = null,
    val type: String? = null,
) {
    fun getCardNumber(): String? = lastFour
}
