/*
 * Turns checkout service calls into the result states the checkout screens use, covering order
 * summary, address, gifting, promo, proxy pick-up, tip and order submission. Every service reply
 * first passes through toGenericModernCheckoutResponseState, which accepts a success body only if
 * it has a checkout key and parses a failure body with Gson into a status code plus messages. A
 * per-call mapper then turns that into the result type each caller expects. The only persisted
 * state is the order id kept in datastoreManager: it decides whether the order summary creates or
 * refreshes a checkout, and each successful summary overwrites it. Address updates can chain
 * calls, sending billing before shipping, and a delivery-speed restriction triggers a follow-up
 * checkout fetch.
 */
package com.landelin.repositories.moderncheckout.repository

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.extensions.matchesType
import com.landelin.core.extensions.takeIfNotBlank
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.checkout.enums.CheckoutError
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.mapper.toCheckoutResponseModel
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequestType
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressResponseStatus
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutErrorResponse
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernGenericCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingMessageState
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpResponseStatus
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutErrorResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernGiftMessageRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernProxyPickUpRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPromoDescriptionResponseDTO
import com.landelin.repositories.moderncheckout.service.ModernCheckoutService
import com.landelin.repositories.modernedd.service.ModernEstimateDeliveryDateService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps no mutable fields of its own; the only state it reads and writes is the order id in
 * datastoreManager, and each public call maps the replies of one or more service calls.
 */
class ModernCheckoutRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val checkoutService: ModernCheckoutService,
    private val estimateDeliveryDateService: ModernEstimateDeliveryDateService,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val deviceInformationManager: DeviceInformationManager,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val featureFlagRepository: FeatureFlagRepository
) : ModernCheckoutRepository {

    /**
     * A blank stored id, including the empty string saved when a checkout reply had no order id,
     * starts a new checkout, and any other id fetches the existing one. For example, a stored ""
     * goes to createCheckout and a stored "A1" goes to refreshCheckout.
     */
    override suspend fun getCheckoutForOrderSummary(): ModernOrderSummaryState {
        val orderNumber = getOrderId()
        return if (orderNumber.isBlank()) createCheckout()
        else refreshCheckout()
    }

    /**
     * Session expiry here becomes ServiceFailure rather than a retry, so the refresh-to-create
     * fallback adds at most one create call and cannot loop.
     */
    private suspend fun createCheckout(): ModernOrderSummaryState {
        return when (val response =
            checkoutService.createCheckout().toCheckoutResponseState()) {
            is ModernCheckoutResponseState.Success -> handleOrderSummary(response)
            is ModernCheckoutResponseState.SessionExpired -> ModernOrderSummaryState.ServiceFailure
            is ModernCheckoutResponseState.Failure ->
                ModernOrderSummaryState.ServiceFailure

            is ModernCheckoutResponseState.NetworkFailure ->
                ModernOrderSummaryState.NetworkFailure
        }
    }

    private suspend fun handleOrderSummary(
        successState: ModernCheckoutResponseState.Success
    ): ModernOrderSummaryState {
        // The id is saved even when the reply has none, as an empty string, which makes the next
        // order summary create a new checkout instead of refreshing.
        datastoreManager.saveOrderId(
            successState.data.orderId.orEmpty()
        )

        // The monitoring event is reported only for a non-blank id, so saving an empty id sends no
        // event.
        successState.data.orderId.orEmpty().takeIfNotBlank()?.let {
            performanceMonitor.reportCustomEvent(
                eventName = "Order Number",
                event = CustomPerformanceMonitorEvent.InfoEvent(it)
            )
        }

        return ModernOrderSummaryState.HasContent(
            checkoutResponse = successState.data
        )
    }

    /**
     * A network failure is returned directly without re-reading the id, so an offline refresh
     * never triggers a create.
     */
    private suspend fun refreshCheckout(): ModernOrderSummaryState {
        return when (val response =
            checkoutService.getCheckout().toCheckoutResponseState()) {
            is ModernCheckoutResponseState.Success -> handleOrderSummary(response)
            is ModernCheckoutResponseState.SessionExpired,
            is ModernCheckoutResponseState.Failure -> {
                // Falls back to creating a new checkout when an order id is stored
                val orderNumber = getOrderId()
                // The id is read again here because it is not passed in from
                // getCheckoutForOrderSummary; if it has become blank by now, the result is
                // ServiceFailure with no further call.
                if (orderNumber.isBlank()) ModernOrderSummaryState.ServiceFailure
                else createCheckout()
            }

            is ModernCheckoutResponseState.NetworkFailure -> {
                ModernOrderSummaryState.NetworkFailure
            }
        }
    }

    private suspend fun getOrderId(): String {
        // Takes only the first value the datastore flow emits, suspending until one is available,
        // and turns null into an empty string so callers can test it with isBlank.
        return datastoreManager.getOrderId().first().orEmpty()
    }

    /**
     * The request's email is sent as the DTO's recipient. The return type is Any because a
     * rejected message yields ModernGiftingMessageState.GiftingMessageError while every other
     * outcome yields a ModernCheckoutResponseState, so callers must check the runtime type.
     */
    override suspend fun addGiftingMessage(request: GiftMessageRequest): Any {

        return checkoutService.addGiftingMessage(
            request = ModernGiftMessageRequestDTO(message = request.message, name = request.name, recipient = request.email)
        ).toGenericModernCheckoutResponseState().let { responseState ->
            when (responseState) {
                is ModernGenericCheckoutResponseState.Success -> {
                    ModernCheckoutResponseState.Success(
                        data = responseState.data.toCheckoutResponseModel()
                    )
                }

                is ModernGenericCheckoutResponseState.Failure ->
                    ModernCheckoutResponseState.Failure(
                        errorMessage = responseState.errorMessage
                    )

                is ModernGenericCheckoutResponseState.ApiFailure -> {
                    when (responseState.statusCode) {
                        // Only the gift-message rejection code gets its own state. Every other API
                        // status, including the session-expiry codes that toCheckoutResponseState
                        // tells apart, becomes a plain Failure.
                        CheckoutError.GIFT_MESSAGE_NOT_ACCEPTABLE_ERROR.code ->
                            ModernGiftingMessageState.GiftingMessageError(
                                errorMessage = responseState.errorResponse.errorMessage
                            )

                        else ->
                            ModernCheckoutResponseState.Failure(
                                errorMessage = responseState.errorResponse.errorMessage
                            )
                    }
                }

                is ModernGenericCheckoutResponseState.NoNetwork ->
                    ModernCheckoutResponseState.NetworkFailure()
            }
        }
    }

    /**
     * Falls through message, then error, then the generic checkout string, moving on whenever
     * takeIfNotBlank yields null, so some text is always returned.
     */
    private fun ModernCheckoutErrorResponseDTO.getErrorMessage(): String {
        return message.takeIfNotBlank() ?: error.takeIfNotBlank()
            ?: resourceProvider.getString(R.string.checkout_error_message)
    }

    override suspend fun updateAddress(
        addressType: ModernAddressRequestType
    ): ModernAddressResponseStatus {
        // Only the Same and Different requests pass isRequiredAddressCompletion on as the
        // flow-completed flag; single billing or shipping updates always report it as false. The
        // "type" header tells the service which address the body carries.
        return when (addressType) {
            is ModernAddressRequestType.SameRequest -> {
                updateSameAddressForBillingAndShipping(
                    billingAndShippingAddressRequest = addressType.billingAndShippingAddressRequest,
                    sameAddress = addressType.isRequiredAddressCompletion
                )
            }

            is ModernAddressRequestType.DifferentRequest -> {
                updateBillingAddress(
                    billingAddressRequest = addressType.billingAddressRequest,
                    shippingAddressRequest = addressType.shippingAddressRequest,
                    sameAddress = addressType.isRequiredAddressCompletion
                )
            }

            is ModernAddressRequestType.BillingRequest -> {
                checkoutService.updateAddress(
                    request = addressType.billingAddressRequest,
                    additionalHeaders = hashMapOf("type" to "billing")
                ).toAddressResponseStatus(sameAddress = false)
            }

            is ModernAddressRequestType.ShippingRequest -> {
                checkoutService.updateAddress(
                    request = addressType.shippingAddressRequest,
                    additionalHeaders = hashMapOf("type" to "shipping")
                ).toAddressResponseStatus(sameAddress = false)
            }
        }
    }

    private suspend fun updateSameAddressForBillingAndShipping(
        billingAndShippingAddressRequest: ModernAddressRequest,
        sameAddress: Boolean
    ): ModernAddressResponseStatus {
        // A single call with an empty header map updates billing and shipping together.
        return checkoutService.updateAddress(
            request = billingAndShippingAddressRequest,
            additionalHeaders = hashMapOf()
        ).toAddressResponseStatus(sameAddress)
    }

    /**
     * Billing is sent first, and shipping is sent only if billing succeeds. Any other billing
     * status, such as an error, session expiry or restriction, is returned unchanged and the
     * shipping call is skipped. On success the result comes from the shipping call, so its
     * checkout response replaces the billing one.
     */
    private suspend fun updateBillingAddress(
        billingAddressRequest: ModernAddressRequest,
        shippingAddressRequest: ModernAddressRequest,
        sameAddress: Boolean
    ): ModernAddressResponseStatus {
        val isBillingSuccess =
            checkoutService.updateAddress(
                request = billingAddressRequest,
                additionalHeaders = hashMapOf("type" to "billing")
            )
                .toAddressResponseStatus(sameAddress)

        return if (isBillingSuccess is ModernAddressResponseStatus.Success) {
            updateShippingAddress(
                shippingAddressRequest = shippingAddressRequest,
                sameAddress = sameAddress
            )
        } else {
            isBillingSuccess
        }
    }

    private suspend fun updateShippingAddress(
        shippingAddressRequest: ModernAddressRequest,
        sameAddress: Boolean
    ): ModernAddressResponseStatus {
        return checkoutService.updateAddress(
            request = shippingAddressRequest,
            additionalHeaders = hashMapOf("type" to "shipping")
        ).toAddressResponseStatus(sameAddress)
    }

    /**
     * Shared mapper for address replies. sameAddress only reaches the Success state, as
     * isAddressFlowCompleted; failure states ignore it.
     */
    private suspend fun APIResponse<*>.toAddressResponseStatus(
        sameAddress: Boolean
    ): ModernAddressResponseStatus {
        return this.toGenericModernCheckoutResponseState()
            .let { responseState: ModernGenericCheckoutResponseState ->
                when (responseState) {
                    is ModernGenericCheckoutResponseState.Success -> {
                        ModernAddressResponseStatus.Success(
                            checkoutResponse = responseState.data.toCheckoutResponseModel(),
                            isAddressFlowCompleted = sameAddress
                        )
                    }

                    is ModernGenericCheckoutResponseState.Failure ->
                        ModernAddressResponseStatus.Error(
                            message = responseState.errorMessage
                        )

                    is ModernGenericCheckoutResponseState.ApiFailure -> {
                        when (responseState.statusCode) {
                            // Both session-expiry codes carry sessionExpireMessage, which prefers
                            // the server's UI message over the general error text when it is not
                            // blank.
                            CheckoutError.CHECKOUT_KEY_EXPIRE_ERROR.code -> ModernAddressResponseStatus.SessionExpired(
                                sessionExpireState = SessionExpireState.CheckoutKeyExpired,
                                sessionExpireMessage = responseState.errorResponse.sessionExpireMessage
                            )

                            CheckoutError.CHECKOUT_PROCESS_ERROR.code -> ModernAddressResponseStatus.SessionExpired(
                                sessionExpireState = SessionExpireState.CheckoutProcessExpired,
                                sessionExpireMessage = responseState.errorResponse.sessionExpireMessage
                            )

                            // A delivery-speed restriction is not final. The error text is passed
                            // on as shippingId and a fresh checkout is fetched, so the caller gets
                            // both the message and the updated checkout.
                            CheckoutError.DELIVERY_SPEED_RESTRICTION_ERROR.code -> updateDeliverySpeed(
                                shippingId = responseState.errorResponse.errorMessage
                            )

                            // Shipping restrictions return the server message without any further
                            // call.
                            CheckoutError.SHIPPING_RESTRICTION_ERROR.code -> ModernAddressResponseStatus.ShippingRestrictions(
                                message = responseState.errorResponse.errorMessage
                            )

                            else -> ModernAddressResponseStatus.Error(responseState.errorResponse.errorMessage)
                        }
                    }

                    is ModernGenericCheckoutResponseState.NoNetwork ->
                        ModernAddressResponseStatus.Error(
                            message = "No internet connection, kindly check your network strength."
                        )
                }
            }
    }

    /**
     * Maps statuses the same way as toAddressResponseStatus, except that the delivery-speed code
     * falls to the generic Error branch. A second restriction on this refetch therefore ends the
     * chain instead of fetching again.
     */
    private suspend fun updateDeliverySpeed(shippingId: String): ModernAddressResponseStatus {
        return checkoutService.getCheckout().toGenericModernCheckoutResponseState()
            .let { responseState: ModernGenericCheckoutResponseState ->
                when (responseState) {
                    is ModernGenericCheckoutResponseState.Success -> {
                        // message holds the server error text received as shippingId, not a value
                        // from the fresh reply.
                        ModernAddressResponseStatus.ShipModeRestrictions(
                            message = shippingId,
                            checkoutResponse = responseState.data.toCheckoutResponseModel()
                        )
                    }

                    is ModernGenericCheckoutResponseState.Failure ->
                        ModernAddressResponseStatus.Error(
                            message = responseState.errorMessage
                        )

                    is ModernGenericCheckoutResponseState.ApiFailure -> {
                        when (responseState.statusCode) {
                            CheckoutError.CHECKOUT_KEY_EXPIRE_ERROR.code -> ModernAddressResponseStatus.SessionExpired(
                                sessionExpireState = SessionExpireState.CheckoutKeyExpired,
                                sessionExpireMessage = responseState.errorResponse.sessionExpireMessage
                            )

                            CheckoutError.CHECKOUT_PROCESS_ERROR.code -> ModernAddressResponseStatus.SessionExpired(
                                sessionExpireState = SessionExpireState.CheckoutProcessExpired,
                                sessionExpireMessage = responseState.errorResponse.sessionExpireMessage
                            )

                            CheckoutError.SHIPPING_RESTRICTION_ERROR.code -> ModernAddressResponseStatus.ShippingRestrictions(
                                message = responseState.errorResponse.errorMessage
                            )

                            else -> ModernAddressResponseStatus.Error(responseState.errorResponse.errorMessage)
                        }
                    }

                    is ModernGenericCheckoutResponseState.NoNetwork ->
                        ModernAddressResponseStatus.Error(
                            message = "No internet connection, kindly check your network strength."
                        )
                }
            }
    }

    /**
     * Used by the order summary and the simple edit calls. Only the two session-expiry codes are
     * told apart: an ApiFailure whose statusCode equals CHECKOUT_PROCESS_ERROR.code becomes
     * SessionExpired(CheckoutProcessExpired, message), and any other code becomes a Failure with
     * the parsed error message.
     */
    private fun APIResponse<*>.toCheckoutResponseState(): ModernCheckoutResponseState {
        return toGenericModernCheckoutResponseState().let {
            when (it) {
                is ModernGenericCheckoutResponseState.Success ->
                    ModernCheckoutResponseState.Success(
                        data = it.data.toCheckoutResponseModel()
                    )

                is ModernGenericCheckoutResponseState.ApiFailure -> {
                    when (it.statusCode) {
                        CheckoutError.CHECKOUT_KEY_EXPIRE_ERROR.code -> ModernCheckoutResponseState.SessionExpired(
                            sessionExpireState = SessionExpireState.CheckoutKeyExpired,
                            sessionExpireMessage = it.errorResponse.sessionExpireMessage
                        )

                        CheckoutError.CHECKOUT_PROCESS_ERROR.code -> ModernCheckoutResponseState.SessionExpired(
                            sessionExpireState = SessionExpireState.CheckoutProcessExpired,
                            sessionExpireMessage = it.errorResponse.sessionExpireMessage
                        )

                        else ->
                            ModernCheckoutResponseState.Failure(
                                errorMessage = it.errorResponse.errorMessage
                            )
                    }
                }

                is ModernGenericCheckoutResponseState.Failure ->
                    ModernCheckoutResponseState.Failure(
                        errorMessage = it.errorMessage
                    )

                is ModernGenericCheckoutResponseState.NoNetwork ->
                    ModernCheckoutResponseState.NetworkFailure()
            }
        }
    }

    /**
     * First stage of every mapper in this class. Success data is cast to
     * ModernCheckoutResponseDTO, so the service call must carry that type or the cast throws. A
     * null body or a blank checkout key counts as a failure with the generic checkout message.
     */
    private fun APIResponse<*>.toGenericModernCheckoutResponseState(): ModernGenericCheckoutResponseState {
        return when (this) {
            is APIResponse.Success<*> -> {
                val response = (this.data as ModernCheckoutResponseDTO?)
                    ?.takeIf { it.checkoutKey.isNullOrBlank().not() }
                if (response != null) {
                    ModernGenericCheckoutResponseState.Success(
                        data = response
                    )
                } else {
                    ModernGenericCheckoutResponseState.Failure(
                        errorMessage = resourceProvider.getString(R.string.checkout_error_message)
                    )
                }
            }

            is APIResponse.Failure -> {
                val errorBody = this.error.body
                // Parses the error body with Gson; collection type names use a TypeToken
                val errorResponse = runCatching {
                    val collectionTypes = listOf(
                        "java.util.List",
                        "java.lang.String[]",
                        "java.util.ArrayList",
                        "java.util.Arrays",
                        "java.util.Map"
                    )
                    // isCollection picks the TypeToken-derived type when matchesType reports a
                    // match between the DTO's type name and any listed name, and the plain class
                    // otherwise. Both describe the same DTO.
                    val isCollection = collectionTypes.any {
                        it.matchesType(ModernCheckoutErrorResponseDTO::class.java.typeName)
                    }
                    val gson = Gson()
                    val type: Type = if (isCollection) {
                        object : TypeToken<ModernCheckoutErrorResponseDTO>() {}.type
                    } else {
                        ModernCheckoutErrorResponseDTO::class.java
                    }
                    // Any exception thrown while parsing, such as malformed JSON, is caught by
                    // runCatching and becomes null, which leads to the generic Failure below.
                    gson.fromJson<ModernCheckoutErrorResponseDTO>(errorBody, type)
                }.getOrNull()
                // A parsed body keeps the reply's code as statusCode so mappers can switch on
                // CheckoutError codes. A null threeDSAuthenticationRequestPayload becomes an empty
                // string so submitOrder can test it with isNotBlank.
                if (errorResponse != null) {
                    ModernGenericCheckoutResponseState.ApiFailure(
                        statusCode = this.code,
                        errorResponse = ModernCheckoutErrorResponse(
                            errorMessage = errorResponse.getErrorMessage(),
                            sessionExpireMessage = errorResponse.uiMessage?.message.takeIfNotBlank()
                                ?: errorResponse.getErrorMessage(),
                            threeDSAuthenticationRequestPayload = errorResponse.threeDSAuthenticationRequestPayload ?: ""

                        )
                    )
                } else {
                    ModernGenericCheckoutResponseState.Failure(
                        errorMessage = resourceProvider.getString(R.string.checkout_error_message)
                    )
                }
            }

            is APIResponse.Exception -> {
                // Exceptions use the internal error string rather than the checkout one, so these
                // failures show different text from rejected replies.
                ModernGenericCheckoutResponseState.Failure(
                    errorMessage = resourceProvider.getString(R.string.internal_error_message)
                )

            }

            is APIResponse.NoNetworkException -> {
                // Kept as its own state so each mapper can return a network-specific result.
                ModernGenericCheckoutResponseState.NoNetwork()
            }
        }
    }

    /**
     * Emits exactly one value: the promo's long message, or an empty string when the reply is not
     * a success, has no body or has no long message. flowOn runs the service call on ioDispatcher.
     */
    override fun getPromoInformationContent(promoID: String): Flow<String> = flow<String> {
        when (val response = checkoutService.getPromoDescription(promoID)) {
            is APIResponse.Success<*> -> {
                val data = (response.data as ModernPromoDescriptionResponseDTO?)?.longMessage.orEmpty()
                emit(data)
            }

            else -> emit("")
        }
    }.flowOn(ioDispatcher)

    /**
     * Each thin wrapper here maps its reply with toCheckoutResponseState, so session-expiry codes
     * reach callers as SessionExpired rather than Failure.
     */
    override suspend fun deleteGifting(): ModernCheckoutResponseState {
        return checkoutService.deleteGifting().toCheckoutResponseState()
    }

    override suspend fun applyPromoCode(promoCode: String): ModernCheckoutResponseState {
        return checkoutService.applyPromoCode(promoCode = promoCode).toCheckoutResponseState()
    }

    override suspend fun removePromoCode(promoCode: String): ModernCheckoutResponseState {
        return checkoutService.removePromoCode(promoCode = promoCode).toCheckoutResponseState()
    }

    /**
     * First name, last name and email are passed positionally to the DTO constructor. Every
     * failure kind collapses to ErrorMessage, so session expiry is not reported separately for
     * proxy pick-up.
     */
    override suspend fun updateProxyPickUp(request: ProxyPickUpRequest): ModernProxyPickUpResponseStatus {
        return checkoutService.updateProxyPickUp(
            request = ModernProxyPickUpRequestDTO(request.firstName, request.lastName, request.email)
        ).toGenericModernCheckoutResponseState().let {
            when (it) {
                is ModernGenericCheckoutResponseState.Success ->
                    ModernProxyPickUpResponseStatus.SuccessResponse(
                        checkoutResponse = it.data.toCheckoutResponseModel()
                    )

                is ModernGenericCheckoutResponseState.Failure ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = it.errorMessage
                    )

                is ModernGenericCheckoutResponseState.ApiFailure ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = it.errorResponse.errorMessage
                    )

                is ModernGenericCheckoutResponseState.NoNetwork ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = "No internet connection, kindly check your network strength."
                    )
            }
        }
    }

    /**
     * The tip amount stays a string and is sent unchanged together with the text opt-in flag.
     */
    override suspend fun updateTip(tipAmount: String, textOrderOptIn: Boolean): ModernCheckoutResponseState {
        return checkoutService.updateTip(
            com.landelin.repositories.moderncheckout.model.dto.ModernTipRequestDTO(tipAmount, textOrderOptIn)
        ).toCheckoutResponseState()
    }

    /**
     * There are three kinds of outcome: OrderPlaced, PaymentAuthorizationRequired, or a
     * ModernCheckoutResponseState returned through the shared result type.
     */
    override suspend fun submitOrder(request: com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO): com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState {
        val response = checkoutService.submitOrder(request)
        // The placed order is not a checkout, so a success is read here; failures map as every checkout call's do.
        if (response is APIResponse.Success) {
            // A success without a non-blank order number counts as a Failure with the generic
            // checkout message.
            return response.data?.takeIf { !it.orderNumber.isNullOrBlank() }
                ?.let { com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState.OrderPlaced(it) }
                ?: ModernCheckoutResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
        }
        val failure = response.toGenericModernCheckoutResponseState()
        // A failure that carries a non-empty authorization payload asks the caller to authorize
        // payment instead of showing an error. Because the mapper defaults a missing payload to an
        // empty string, failures without one fall through.
        if (failure is ModernGenericCheckoutResponseState.ApiFailure && failure.errorResponse.threeDSAuthenticationRequestPayload.isNotBlank()) {
            return com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutPaymentResponseState.PaymentAuthorizationRequired(
                failure.errorResponse.threeDSAuthenticationRequestPayload
            )
        }
        // Remaining failures are mapped again from the raw reply, which parses the error body a
        // second time and turns session-expiry codes into SessionExpired.
        return response.toCheckoutResponseState()
    }

    /**
     * Mapped with toCheckoutResponseState, like deleteGifting, so session expiry is kept distinct.
     */
    override suspend fun addGifting(): ModernCheckoutResponseState {
        return checkoutService.addGifting().toCheckoutResponseState()
    }

    /**
     * Uses the same mapping as updateProxyPickUp, so every failure kind becomes ErrorMessage.
     */
    override suspend fun deleteProxyPickUp(): ModernProxyPickUpResponseStatus {
        return checkoutService.deleteProxyPickUp().toGenericModernCheckoutResponseState().let {
            when (it) {
                is ModernGenericCheckoutResponseState.Success ->
                    ModernProxyPickUpResponseStatus.SuccessResponse(
                        checkoutResponse = it.data.toCheckoutResponseModel()
                    )

                is ModernGenericCheckoutResponseState.Failure ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = it.errorMessage
                    )

                is ModernGenericCheckoutResponseState.ApiFailure ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = it.errorResponse.errorMessage
                    )

                is ModernGenericCheckoutResponseState.NoNetwork ->
                    ModernProxyPickUpResponseStatus.ErrorMessage(
                        message = "No internet connection, kindly check your network strength."
                    )
            }
        }
    }

    companion object
}
