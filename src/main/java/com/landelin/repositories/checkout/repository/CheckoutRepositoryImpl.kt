/*
 * Maps each checkout call of the service onto the domain states the screens read, running on the
 * injected dispatcher. Every call whose reply is a checkout goes through toState, which stores the
 * checkout key and order id in the datastore, reports failures to the performance monitor under a
 * per-call event name, and turns status 426 and 422 into session-expired states. getOrderSummary,
 * applyPromo and deletePromo then remap that result into their own state types.
 * getPromoDescription, createPayment and removeSavedPayment read the APIResponse directly, so they
 * skip the datastore writes. When the server sends no message, the fallback texts come from string
 * resources.
 */
package com.landelin.repositories.checkout.repository

import com.landelin.core.R
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.OrderSummaryState
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.ApplyPromoResponseState
import com.landelin.repositories.checkout.model.domain.CheckoutPromoDescriptionState
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.DeletePromoState
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.checkout.service.GiftDetailsDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.checkout.service.CheckoutService
import com.landelin.repositories.checkout.model.domain.PaymentResponseState
import com.landelin.repositories.checkout.model.domain.RemovePaymentState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * dispatcher is the context every suspend method switches to, and datastoreManager is written to
 * only from toState.
 */
class CheckoutRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val checkoutService: CheckoutService,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val deviceInformationManager: DeviceInformationManager,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
) : CheckoutRepository {

    override suspend fun getOrderSummary(): OrderSummaryState = withContext(dispatcher) {
        // Reads the same checkout as getCheckoutData but wraps it as an order summary. A
        // session-expired result has no summary case of its own, so it falls under ServiceFailure
        // along with every other failure.
        when (val state = toState("GetOrderSummaryFailed", checkoutService.getCheckout())) {
            is CheckoutResponseState.Success -> OrderSummaryState.HasContent(state.checkoutResponse)
            is CheckoutResponseState.NetworkFailure -> OrderSummaryState.NetworkFailure
            else -> OrderSummaryState.ServiceFailure
        }
    }

    override suspend fun getCheckoutData(): CheckoutResponseState = withContext(dispatcher) {
        toState("GetCheckoutFailed", checkoutService.getCheckout())
    }

    /**
     * Same GET as getCheckoutData. Only the event name differs, so failures of the confirmation
     * read can be told apart in monitoring.
     */
    override suspend fun getCheckoutResponseState(): CheckoutResponseState = withContext(dispatcher) {
        toState("GetOrderConfirmationFailed", checkoutService.getCheckout())
    }

    override suspend fun addAddress(address: com.landelin.repositories.checkout.model.domain.AddressDetail): CheckoutResponseState = withContext(dispatcher) {
        toState("AddAddressFailed", checkoutService.addAddress(address))
    }

    override suspend fun applyScoreCard(applyScorecard: String): CheckoutResponseState = withContext(dispatcher) {
        toState("ApplyScoreCardFailed", checkoutService.applyScoreCard(applyScorecard))
    }

    override suspend fun applyPromo(cartId: String, promo: String): ApplyPromoResponseState = withContext(dispatcher) {
        // The raw response is kept alongside its state because the promo branch below reads the
        // failure body, which toState does not pass on.
        val response = checkoutService.applyPromo(promo)
        // SessionExpired carries the server message when there is one and the fallback text
        // otherwise. Network failures always get the no-network text, since toState's
        // NetworkFailure has none.
        when (val state = toState("ApplyPromoFailed", response)) {
            is CheckoutResponseState.Success -> ApplyPromoResponseState.Success(state.checkoutResponse)
            is CheckoutResponseState.SessionExpired -> ApplyPromoResponseState.SessionExpired(state.message ?: expiredText())
            is CheckoutResponseState.NetworkFailure -> ApplyPromoResponseState.NetworkFailure(networkText())
            is CheckoutResponseState.Failure -> {
                // The server names the refusal in its "error" field; the text goes to the shopper.
                val body = (response as? APIResponse.Failure)?.error?.body.orEmpty()
                // Branches test the raw body by substring and the first match wins: a body of
                // {"error":"promo_requires_sign_in"} gives MembershipRequired. A Success with no
                // checkout also arrives here as Failure, but its response is not
                // APIResponse.Failure, so the body is empty and the plain Failure branch is taken.
                when {
                    "invalid_promo" in body -> ApplyPromoResponseState.InvalidPromoCode(state.message)
                    "promo_requires_sign_in" in body -> ApplyPromoResponseState.MembershipRequired(state.message)
                    "promo_threshold_not_met" in body -> ApplyPromoResponseState.PromoFailure(state.message)
                    else -> ApplyPromoResponseState.Failure(state.message)
                }
            }
        }
    }

    override suspend fun deletePromo(cartId: String, promoCode: String?): DeletePromoState = withContext(dispatcher) {
        // Same mapping as applyPromo but without the body inspection, so every refusal becomes
        // DeletePromoState.Failure.
        when (val state = toState("DeletePromoFailed", checkoutService.deletePromo(promoCode.orEmpty()))) {
            is CheckoutResponseState.Success -> DeletePromoState.Success(state.checkoutResponse)
            is CheckoutResponseState.SessionExpired -> DeletePromoState.SessionExpired(state.message ?: expiredText())
            is CheckoutResponseState.NetworkFailure -> DeletePromoState.NetworkFailure(networkText())
            is CheckoutResponseState.Failure -> DeletePromoState.Failure(state.message)
        }
    }

    override suspend fun getPromoDescription(promoCode: String): CheckoutPromoDescriptionState = withContext(dispatcher) {
        when (val response = checkoutService.getPromoDescription(promoCode)) {
            is APIResponse.Success -> CheckoutPromoDescriptionState.Success(response.data?.longMessage.orEmpty())
            is APIResponse.Failure -> {
                // Only APIResponse.Failure is reported. The Exception and no-network branches
                // below return a state without a monitoring event.
                report("GetPromoDescriptionFailed", response.statusCode, response.message)
                // Unlike toState, this does not tell 426 and 422 apart: both give one
                // SessionExpired carrying the server message or the fallback text.
                if (response.statusCode == 426 || response.statusCode == 422) {
                    CheckoutPromoDescriptionState.SessionExpired(response.message ?: expiredText())
                } else {
                    CheckoutPromoDescriptionState.Failure(response.message ?: resourceProvider.getString(R.string.checkout_error_message))
                }
            }
            is APIResponse.Exception -> CheckoutPromoDescriptionState.Failure(resourceProvider.getString(R.string.checkout_error_message))
            is APIResponse.NoNetworkException -> CheckoutPromoDescriptionState.NetworkFailure(networkText())
        }
    }

    /**
     * Each collection runs the suspend overload once and emits one value. Any failure, session
     * expiry included, reaches the collector only as "".
     */
    override fun getPromoDescription(promoID: String, checkoutKey: String?): Flow<String> = flow {
        val state = getPromoDescription(promoID)
        emit(if (state is CheckoutPromoDescriptionState.Success) state.description else "")
    }.flowOn(dispatcher)

    override suspend fun saveGiftMessage(request: GiftMessageRequest): CheckoutResponseState = withContext(dispatcher) {
        // Fields are passed by position: the request's message, name and email fill the DTO's
        // message, name and recipient.
        toState("SaveGiftMessageFailed", checkoutService.saveGiftMessage(GiftDetailsDTO(request.message, request.name, request.email)))
    }

    override suspend fun addGifting(): CheckoutResponseState = withContext(dispatcher) {
        toState("AddGiftingFailed", checkoutService.addGifting())
    }

    override suspend fun deleteGifting(): CheckoutResponseState = withContext(dispatcher) {
        toState("DeleteGiftingFailed", checkoutService.deleteGifting())
    }

    override suspend fun updateProxyPickUp(request: ProxyPickUpRequest): CheckoutResponseState = withContext(dispatcher) {
        toState("UpdateProxyPickUpFailed", checkoutService.updateProxyPickUp(request))
    }

    override suspend fun deleteProxyPickUp(): CheckoutResponseState = withContext(dispatcher) {
        toState("DeleteProxyPickUpFailed", checkoutService.deleteProxyPickUp())
    }

    override suspend fun applyGiftCard(number: String, pin: String): CheckoutResponseState = withContext(dispatcher) {
        toState("ApplyGiftCardFailed", checkoutService.applyGiftCard(number, pin))
    }

    /**
     * The reply is a list of payments rather than a checkout, so this bypasses toState and writes
     * nothing to the datastore. A success with no body or no payments list gives Success with an
     * empty list.
     */
    override suspend fun createPayment(request: com.landelin.repositories.model.payment.PaymentRequest): PaymentResponseState =
        withContext(dispatcher) {
            when (val response = checkoutService.createPayment(request)) {
                is APIResponse.Success -> PaymentResponseState.Success(response.data?.payments.orEmpty())
                is APIResponse.Failure -> {
                    report("CreatePaymentFailed", response.statusCode, response.message)
                    // Pulls the value of the JSON "error" field out of the raw body with a regex:
                    // {"error": "payment_declined"} gives payment_declined. A null body or no
                    // match leaves code null, which ends in the generic Failure branch.
                    val code = response.error.body?.let { Regex("\"error\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
                    when {
                        // Status is checked before the code, so a 426 or 422 is treated as a
                        // session expiry whatever error the body names.
                        response.statusCode == 426 || response.statusCode == 422 -> PaymentResponseState.SessionExpired(response.message ?: expiredText())
                        // This case keeps the raw code and the server message next to its fixed
                        // label, so the caller can branch on it.
                        code == "three_ds_required" -> PaymentResponseState.KErrorHandlingException("THREE_DS_REQUIRED", code, response.message)
                        // Both codes collapse into the single VaultFailure, which carries no
                        // message.
                        code == "payment_not_verified" || code == "payment_method_not_found" -> PaymentResponseState.VaultFailure
                        code == "payment_declined" -> PaymentResponseState.TransactionFailure(response.message)
                        else -> PaymentResponseState.Failure(response.message ?: resourceProvider.getString(R.string.checkout_error_message))
                    }
                }
                is APIResponse.Exception -> {
                    // A thrown call has no status, so it is reported with null and shown to the
                    // shopper with the generic text rather than the throwable's message.
                    report("CreatePaymentFailed", null, response.throwable.message)
                    PaymentResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
                }
                is APIResponse.NoNetworkException -> PaymentResponseState.NetworkFailure(networkText())
            }
        }

    /**
     * Unlike the other calls, no outcome is reported to the performance monitor. The Exception
     * branch passes on the throwable's message, which may be null.
     */
    override suspend fun removeSavedPayment(savedPayment: com.landelin.repositories.model.payment.SavedPaymentDto): RemovePaymentState =
        withContext(dispatcher) {
            when (val response = checkoutService.removeSavedPayment(savedPayment.id.orEmpty())) {
                is APIResponse.Success -> RemovePaymentState.Success
                is APIResponse.Failure -> when (response.statusCode) {
                    426, 422 -> RemovePaymentState.SessionExpired(response.message ?: expiredText())
                    else -> RemovePaymentState.Failure(response.message)
                }
                is APIResponse.Exception -> RemovePaymentState.Failure(response.throwable.message)
                is APIResponse.NoNetworkException -> RemovePaymentState.NetworkFailure(networkText())
            }
        }

    /**
     * Fallback used wherever a session-expired reply has no message of its own.
     */
    private fun expiredText(): String = resourceProvider.getString(R.string.checkout_error_message)

    /**
     * toState's NetworkFailure carries no text, so applyPromo and deletePromo attach this one when
     * they remap it.
     */
    private fun networkText(): String = resourceProvider.getString(R.string.checkout_no_network_message)

    /**
     * A checkout that comes back is remembered (its key and order id go to the datastore, so the
     * later checkout calls and the order confirmation find it). 426 and 422 end the session.
     */
    private suspend fun toState(eventName: String, response: APIResponse<CheckoutResponse>): CheckoutResponseState {
        return when (response) {
            is APIResponse.Success -> {
                val checkout = response.data
                // A Success with no checkout is not taken as success. It is reported as "Empty
                // checkout" and becomes a Failure with the generic text.
                if (checkout == null) {
                    report(eventName, response.statusCode, "Empty checkout")
                    CheckoutResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
                } else {
                    // Each id is saved only when it is present and non-empty, so a reply missing
                    // one leaves the stored value untouched. The order id is taken from orderId,
                    // with pricing.orderID used only when orderId is null.
                    checkout.checkoutKey?.takeIf { it.isNotEmpty() }?.let { datastoreManager.saveHashMap(it) }
                    (checkout.orderId ?: checkout.pricing?.orderID)?.takeIf { it.isNotEmpty() }?.let {
                        datastoreManager.saveOrderId(it)
                    }
                    CheckoutResponseState.Success(checkout)
                }
            }
            is APIResponse.Failure -> {
                report(eventName, response.statusCode, response.message)
                // 426 maps to CheckoutKeyExpired and 422 to CheckoutProcessExpired, and the
                // message may stay null here; callers that need text fill it in. Any other status
                // becomes Failure with the server message or the generic text.
                when (response.statusCode) {
                    426 -> CheckoutResponseState.SessionExpired(SessionExpireState.CheckoutKeyExpired, response.message)
                    422 -> CheckoutResponseState.SessionExpired(SessionExpireState.CheckoutProcessExpired, response.message)
                    else -> CheckoutResponseState.Failure(
                        response.message ?: resourceProvider.getString(R.string.checkout_error_message)
                    )
                }
            }
            is APIResponse.Exception -> {
                // The throwable's message is preferred and its localized message is the fallback.
                // There is no status to report.
                report(eventName, null, response.throwable.message ?: response.throwable.localizedMessage)
                CheckoutResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
            }
            is APIResponse.NoNetworkException -> CheckoutResponseState.NetworkFailure
        }
    }

    /**
     * Every event is tagged "CheckoutApi" and carries the status code (null for thrown calls), the
     * device id and the message. eventName says which call failed.
     */
    private suspend fun report(eventName: String, statusCode: Int?, message: String?) {
        // The device id lets a failed checkout be matched with the device's other requests.
        performanceMonitor.reportCustomEvent(
            eventName,
            CustomPerformanceMonitorEvent.PerformanceEvent(
                "CheckoutApi",
                statusCode,
                deviceInformationManager.getDeviceId(),
                message
            )
        )
    }
}
