package com.landelin.repositories.moderncheckout.model.dto

import androidx.annotation.Keep

/** Body of the checkout's tip change: the tip in dollars ("5.00") and the text-order opt-in chosen with it. */
@Keep
data class ModernTipRequestDTO(
    val tipAmount: String,
    val textOrderOptIn: Boolean,
)
