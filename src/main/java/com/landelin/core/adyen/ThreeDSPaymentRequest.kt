package com.landelin.core.adyen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body sent back to the payment service once the 3-DS2 fingerprint is ready.
 */
@Keep
data class ThreeDSPaymentRequest(
    @SerializedName("paymentData")
    val paymentData: String?,
    @SerializedName("details")
    val details: ThreeDSFingerPrintDetail,
)
