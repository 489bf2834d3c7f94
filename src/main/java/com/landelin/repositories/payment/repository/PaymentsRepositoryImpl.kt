/*
 * Turns the payments service's replies into the app's state types for saved cards, card
 * authorisation, card deletion and paying the checkout by wallet or card. Card data first goes
 * through encryptedCard, which both authorizeAndSavePayment and authorizePayment use, and a failed
 * encryption ends the call before any request is sent. Replies are mapped through
 * toAuthorizationState or toPaymentState, or through an inline when for deletion and the client
 * token, so each APIResponse case becomes a state.
 */
package com.landelin.repositories.payment.repository

import com.landelin.core.adyen.SecurePaymentManager
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.DeletePaymentResponseState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.model.payment.SavePaymentMethodResponse
import com.landelin.repositories.payment.dto.CheckoutPaymentAuthorizationRequestDTO
import com.landelin.repositories.payment.dto.PayPalCheckoutPaymentRequestDTO
import com.landelin.repositories.payment.dto.SavePaymentMethodRequestDTO
import com.landelin.repositories.payment.dto.ThreeDSAuthorizationRequestDTO
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus
import com.landelin.repositories.payment.sealed.SavePaymentAuthorizationState
import com.landelin.repositories.payment.service.PaymentsService
import com.landelin.repositories.productreservation.PaymentAuthType
import kotlin.math.roundToInt

/**
 * Cards are encrypted on the device before they leave it; the back end authorises them (accepted,
 * refused, or a 3-D Secure challenge to complete first) and keeps the accepted one on the account.
 */
class PaymentsRepositoryImpl(
    private val authenticationRepository: AuthenticationRepository,
    private val paymentsService: PaymentsService,
    private val secureCardEncryptor: SecurePaymentManager,
) : PaymentsRepository {

    override suspend fun getSavedPaymentState(amount: Double, enableAnalytics: Boolean): SavedPaymentState {
        // Guests have no saved cards.
        if (authenticationRepository.getAccessToken(null).isNullOrEmpty()) {
            return SavedPaymentState.NoSavedPaymentsAvailable
        }
        // The amount is sent in hundredths: 19.99 times 100 is 1998.9999999999998 as a double,
        // which roundToInt turns into 1999.
        val response = paymentsService.getSavedPaymentMethod((amount * 100).roundToInt(), enableAnalytics)
        // Any non-success reply (failure, exception or no network) is treated the same as a reply
        // without an id: no saved card.
        val saved = (response as? APIResponse.Success)?.data
        return if (saved?.id.isNullOrEmpty()) {
            SavedPaymentState.NoSavedPaymentsAvailable
        } else {
            // The !! holds because the null-or-empty id check already ruled out a null saved.
            SavedPaymentState.HasSavedPayment(saved!!)
        }
    }

    override suspend fun authorizeAndSavePayment(
        request: PaymentAuthType,
        enableAnalytics: Boolean
    ): SavePaymentAuthorizationState {
        // Each auth type makes exactly one service call: a new card is encrypted and sent to be
        // saved, while a 3-D Secure step sends only the customer id to complete it.
        val response = when (request) {
            is PaymentAuthType.AuthAndSaveCard -> {
                // The ?: return leaves the whole method with a Failure, so no request is sent when
                // encryption fails.
                val body = encryptedCard(request, enableAnalytics)
                    ?: return SavePaymentAuthorizationState.Failure("The card could not be encrypted")
                paymentsService.savePaymentMethod(body)
            }
            is PaymentAuthType.ThreeDSAuth -> paymentsService.completeThreeDSAuthorization(
                ThreeDSAuthorizationRequestDTO(customerId = request.customerId, enableAnalytics = enableAnalytics)
            )
        }
        // An Exception yields the throwable's message, which may be empty.
        return when (response) {
            is APIResponse.Success -> response.data.toAuthorizationState()
            is APIResponse.Failure -> SavePaymentAuthorizationState.Failure(response.message.orEmpty())
            is APIResponse.Exception -> SavePaymentAuthorizationState.Failure(response.throwable.message.orEmpty())
            is APIResponse.NoNetworkException -> SavePaymentAuthorizationState.NoNetwork
        }
    }

    override suspend fun deleteSavedPayment(paymentId: String): DeletePaymentResponseState {
        // Unlike the other methods, no network yields a plain Error carrying the throwable's
        // message, not a separate no-network state.
        return when (val response = paymentsService.deletePaymentMethod(paymentId)) {
            is APIResponse.Success -> DeletePaymentResponseState.Success
            // 409: the card backs an authorisation that is still pending (a draw entry, an order).
            is APIResponse.Failure -> if (response.statusCode == 409) {
                DeletePaymentResponseState.ErrorPendingAuthorization
            } else {
                DeletePaymentResponseState.Error(response.message.orEmpty())
            }
            is APIResponse.Exception -> DeletePaymentResponseState.Error(response.throwable.message.orEmpty())
            is APIResponse.NoNetworkException -> DeletePaymentResponseState.Error(response.throwable.message.orEmpty())
        }
    }

    /**
     * Same mapping as PaypalRepositoryImpl.fetchClientToken, but the messages are the raw server
     * or throwable text (possibly empty) or "No client token", with no resource fallback.
     */
    override suspend fun fetchClientToken(customerId: String, forceRefresh: Boolean): PaypalTokenStatus {
        return when (val response = paymentsService.getPayPalClientToken(customerId, forceRefresh)) {
            is APIResponse.Success -> {
                val token = response.data
                if (token?.clientToken.isNullOrEmpty()) PaypalTokenStatus.Failure("No client token")
                else PaypalTokenStatus.OnSuccess(token!!)
            }
            is APIResponse.Failure -> PaypalTokenStatus.Failure(response.message.orEmpty())
            is APIResponse.Exception -> PaypalTokenStatus.Failure(response.throwable.message.orEmpty())
            is APIResponse.NoNetworkException -> PaypalTokenStatus.NoNetwork
        }
    }

    /**
     * The total is sent as a plain Double, not in hundredths as in getSavedPaymentState.
     */
    override suspend fun processPayment(total: Double, hasPostalAddress: Boolean): PaypalPaymentState =
        paymentsService.payWithPayPal(PayPalCheckoutPaymentRequestDTO(total, hasPostalAddress)).toPaymentState()

    override suspend fun authorizePayment(request: PaymentAuthType, hasPostalAddress: Boolean): PaypalPaymentState {
        // Both branches fill the same body with exactly one of card and threeDSCustomerId set;
        // analytics is always off for a checkout card.
        val body = when (request) {
            is PaymentAuthType.AuthAndSaveCard -> CheckoutPaymentAuthorizationRequestDTO(
                card = encryptedCard(request, enableAnalytics = false)
                    ?: return PaypalPaymentState.Failure("The card could not be encrypted"),
                threeDSCustomerId = null,
                shippingAddressRequired = hasPostalAddress
            )
            is PaymentAuthType.ThreeDSAuth -> CheckoutPaymentAuthorizationRequestDTO(
                card = null,
                threeDSCustomerId = request.customerId,
                shippingAddressRequired = hasPostalAddress
            )
        }
        return paymentsService.authorizeCheckoutPayment(body).toPaymentState()
    }

    /**
     * The card with its fields encrypted; null when encryption fails. The expiry is "MM/YY" or
     * "MM/YYYY".
     */
    private fun encryptedCard(request: PaymentAuthType.AuthAndSaveCard, enableAnalytics: Boolean): SavePaymentMethodRequestDTO? {
        val card = request.cardData
        // Only digits are kept: "1234 5678 9012 3456" gives 16 digits, and lastFour is "3456".
        val number = card.cardNumber.filter { it.isDigit() }
        val expiry = card.expireDate.split("/").map { it.trim() }
        val month = expiry.getOrNull(0)?.toIntOrNull()
        // Two-digit years are moved into the 2000s: "08/27" gives month 8 and year 2027, while
        // "08/2027" keeps 2027.
        val year = expiry.getOrNull(1)?.toIntOrNull()?.let { if (it < 100) 2000 + it else it }
        // Without both parts, as with "0827" (one part, so no year) or "ab/27", the card is
        // encrypted without an expiry.
        val encrypted = if (month != null && year != null) {
            secureCardEncryptor.encryptCard(month, year, number, card.cvv)
        } else {
            secureCardEncryptor.encryptCardWithoutExpiry(number, card.cvv)
        }
        // Any encryptor state other than CardEncrypted makes this return null, which both callers
        // turn into a Failure.
        if (encrypted !is SecurePaymentManager.SecurePaymentCardState.CardEncrypted) return null
        return SavePaymentMethodRequestDTO(
            emailAddress = request.emailAddress,
            billingAddress = request.billingInfo,
            cardType = card.cardType,
            lastFour = number.takeLast(4),
            encryptedCardNumber = encrypted.encryptedNumber,
            encryptedExpiryMonth = encrypted.encryptedExpMonth,
            encryptedExpiryYear = encrypted.encryptedExpYear,
            encryptedSecurityCode = encrypted.encryptedCvv,
            enableAnalytics = enableAnalytics
        )
    }

    /**
     * Order matters: a 3-D Secure payload wins over any status, so a reply carrying both goes to
     * the challenge. Only "AUTHORIZED", in any case, counts as success, and a null reply is a
     * Failure with an empty message.
     */
    private fun SavePaymentMethodResponse?.toAuthorizationState(): SavePaymentAuthorizationState = when {
        this == null -> SavePaymentAuthorizationState.Failure("")
        !threeDSAuthenticationRequestPayload.isNullOrEmpty() ->
            SavePaymentAuthorizationState.ThreeDSError(threeDSAuthenticationRequestPayload)
        status.equals("AUTHORIZED", ignoreCase = true) -> SavePaymentAuthorizationState.Success(id.orEmpty())
        else -> SavePaymentAuthorizationState.Failure(message.orEmpty())
    }

    /**
     * Shared by processPayment and authorizePayment; a success with no body becomes Failure("").
     */
    private fun APIResponse<com.landelin.repositories.checkout.model.domain.CheckoutResponse>.toPaymentState(): PaypalPaymentState =
        when (this) {
            is APIResponse.Success -> data?.let { PaypalPaymentState.OnSuccess(it) }
                ?: PaypalPaymentState.Failure("")
            is APIResponse.Failure -> PaypalPaymentState.Failure(message.orEmpty())
            is APIResponse.Exception -> PaypalPaymentState.Failure(throwable.message.orEmpty())
            is APIResponse.NoNetworkException -> PaypalPaymentState.NoNetwork
        }
}
