package com.landelin.repositories.checkout.model.domain

import androidx.annotation.Keep

/** The payment recorded on a checkout once its card is authorised. */
@Keep
data class CheckoutPaymentModel(
    val paymentType: String? = null,
    val lastFour: String? = null,
    val status: String? = null,
    val amount: Double? = null,
)

/** Outcome of paying a classic checkout by card. */
sealed class PaymentResponseState {
    data class Success(val payments: List<CheckoutPaymentModel>) : PaymentResponseState()
    data class SessionExpired(val message: String?) : PaymentResponseState()
    data class FailureSettingPayment(val message: String?) : PaymentResponseState()
    data class TransactionFailure(val message: String?) : PaymentResponseState()
    data class Failure(val message: String?) : PaymentResponseState()
    data class NetworkFailure(val message: String?) : PaymentResponseState()
    data class KErrorHandlingException(val authStatus: String?, val code: String?, val message: String?) : PaymentResponseState()
    data object VaultFailure : PaymentResponseState()
}

/** Outcome of removing a saved card from a classic checkout. */
sealed class RemovePaymentState {
    data object Success : RemovePaymentState()
    data class SessionExpired(val message: String?) : RemovePaymentState()
    data class Failure(val message: String?) : RemovePaymentState()
    data class NetworkFailure(val message: String?) : RemovePaymentState()
}
