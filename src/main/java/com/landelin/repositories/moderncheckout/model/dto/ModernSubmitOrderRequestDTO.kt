package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

/**
 * Body of the checkout's submit: the id of a saved, verified card, or the details of a card
 * entered for this order (one of the two; the other stays null and is not sent).
 */
@Keep
data class ModernSubmitOrderRequestDTO(
    val paymentMethodId: String? = null,
    val card: ModernSubmitCardDTO? = null,
)

/** A card entered at checkout, as the submit call takes it. */
@Keep
data class ModernSubmitCardDTO(
    val cardNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvv: String,
    val cardHolderName: String,
)
