/*
 * Maps the wallet service's replies to PaypalTokenStatus and PaypalPaymentState. Both methods
 * follow the same rules: a success without usable data is a Failure, and a server failure keeps
 * the server's message or falls back to the checkout error resource. Any exception gives that
 * resource text, and no network has its own state.
 */
package com.landelin.repositories.payment.paypal

import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus

class PaypalRepositoryImpl(
    private val paypalService: PaypalService,
    private val resourceProvider: ResourceProvider,
) : PaypalRepository {

    /**
     * Read on each use, so it always gives the current resource value.
     */
    private val errorMessage: String get() = resourceProvider.getString(R.string.checkout_error_message)

    override suspend fun fetchClientToken(customerId: String, forceRefresh: Boolean): PaypalTokenStatus {
        return when (val response = paypalService.getClientToken(customerId, forceRefresh)) {
            is APIResponse.Success -> {
                val token = response.data
                // A token whose clientToken is null or empty counts as a failure; the !! holds
                // because this check also rejects a null token.
                if (token?.clientToken.isNullOrEmpty()) PaypalTokenStatus.Failure(errorMessage)
                else PaypalTokenStatus.OnSuccess(token!!)
            }
            is APIResponse.Failure -> PaypalTokenStatus.Failure(response.message ?: errorMessage)
            is APIResponse.Exception -> PaypalTokenStatus.Failure(errorMessage)
            is APIResponse.NoNetworkException -> PaypalTokenStatus.NoNetwork
        }
    }

    override suspend fun submitPayment(request: PayPalPaymentRequest): PaypalPaymentState {
        // No nonce means the wallet never returned a payment: nothing to send.
        if (request.paypalNonce.isEmpty()) return PaypalPaymentState.Failure(errorMessage)
        // A success reply with no body becomes a Failure, not OnSuccess.
        return when (val response = paypalService.applyPayment(request)) {
            is APIResponse.Success -> response.data?.let { PaypalPaymentState.OnSuccess(it) }
                ?: PaypalPaymentState.Failure(errorMessage)
            is APIResponse.Failure -> PaypalPaymentState.Failure(response.message ?: errorMessage)
            is APIResponse.Exception -> PaypalPaymentState.Failure(errorMessage)
            is APIResponse.NoNetworkException -> PaypalPaymentState.NoNetwork
        }
    }
}
