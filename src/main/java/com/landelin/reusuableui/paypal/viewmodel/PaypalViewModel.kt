package com.landelin.reusuableui.paypal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.CheckoutAddressChangeState
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.enums.PaymentMethodEnum
import com.landelin.repositories.payment.paypal.PaypalRepository
import com.landelin.repositories.payment.paypal.model.PaypalPaymentState
import com.landelin.repositories.payment.paypal.model.PaypalTokenStatus
import com.landelin.repositories.payment.repository.PaymentsRepository
import com.landelin.reusuableui.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The PayPal wallet in cart and checkout: fetches the client token that starts the wallet, and
 * applies the wallet's result (nonce and addresses) to the checkout.
 */
class PaypalViewModel @Inject constructor(
    private val paypalRepository: PaypalRepository,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val checkoutSessionUtil: CheckoutSessionUtil,
    private val resourceProvider: ResourceProvider,
    private val featureFlagRepository: FeatureFlagRepository,
    private val paymentsRepository: PaymentsRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Checkout payment sheet
    private val _payPalTokenEvent = MutableLiveData<EventWrapper<String?>>()
    val payPalTokenEvent: LiveData<EventWrapper<String?>> = _payPalTokenEvent

    private val _errorMessageEvent = MutableLiveData<String>()
    val errorMessageEvent: LiveData<String> = _errorMessageEvent

    private val _payPalSuccessEvent = MutableLiveData<EventWrapper<Boolean>>()
    val payPalSuccessEvent: LiveData<EventWrapper<Boolean>> = _payPalSuccessEvent

    private val _payPalDismissEvent = MutableLiveData<EventWrapper<Unit>>()
    val payPalDismissEvent: LiveData<EventWrapper<Unit>> = _payPalDismissEvent

    private val _addressChangeEvent = MutableLiveData<EventWrapper<CheckoutAddressChangeState>>()
    val addressChangeEvent: LiveData<EventWrapper<CheckoutAddressChangeState>> = _addressChangeEvent

    private val _addressChangeResult = MutableLiveData<EventWrapper<CheckoutAddressChangeState>>()
    val addressChangeResult: LiveData<EventWrapper<CheckoutAddressChangeState>> = _addressChangeResult

    // Cart quick pay
    private val _payPalSessionEvent = MutableLiveData<EventWrapper<String>>()
    val payPalSessionEvent: LiveData<EventWrapper<String>> = _payPalSessionEvent

    private val _payPalLoadingEvent = MutableLiveData<Boolean>()
    val payPalLoadingEvent: LiveData<Boolean> = _payPalLoadingEvent

    private val _payPalErrorEvent = MutableLiveData<EventWrapper<String>>()
    val payPalErrorEvent: LiveData<EventWrapper<String>> = _payPalErrorEvent

    private val _payPalResultEvent = MutableLiveData<EventWrapper<CheckoutResponse>>()
    val payPalResultEvent: LiveData<EventWrapper<CheckoutResponse>> = _payPalResultEvent

    private val _payPalCancelEvent = MutableLiveData<EventWrapper<Unit>>()
    val payPalCancelEvent: LiveData<EventWrapper<Unit>> = _payPalCancelEvent

    // Place order
    private val _paypalAuthorization = MutableLiveData<EventWrapper<String>>()
    val paypalAuthorization: LiveData<EventWrapper<String>> = _paypalAuthorization

    private val _paypalError = MutableLiveData<EventWrapper<String>>()
    val paypalError: LiveData<EventWrapper<String>> = _paypalError

    private val errorMessage: String
        get() = resourceProvider.getString(R.string.checkout_error_message)

    private val noNetworkMessage: String
        get() = resourceProvider.getString(R.string.no_internet_connection)

    /** PayPal may be chosen as the checkout payment: flag on and no gift order. */
    fun isPayPalEnabled(): Boolean =
        featureFlagRepository.isFeaturePaypalEnabled() && !checkoutSessionUtil.isGiftingEnabled()

    /** PayPal quick pay may be offered in the cart: flag on, items in the cart, checkout not locked. */
    fun isPayPalAvailable(): Boolean =
        featureFlagRepository.isExpressCheckoutButtonEnable() &&
            checkoutSessionUtil.getItemCount() > 0 &&
            !checkoutSessionUtil.isCheckoutLocked()

    fun getPayPalLabel(): String =
        if (isPayPalEnabled()) resourceProvider.getString(R.string.paypal_label)
        else resourceProvider.getString(R.string.paypal_unavailable_label)

    /** Checkout sheet: the token to start the wallet with arrives on [payPalTokenEvent]. */
    fun fetchClientToken() {
        viewModelScope.launch(dispatcher) {
            when (val status = paypalRepository.fetchClientToken(checkoutSessionUtil.getCustomerId().orEmpty(), false)) {
                is PaypalTokenStatus.OnSuccess -> _payPalTokenEvent.postValue(EventWrapper(status.tokenResponse.clientToken))
                is PaypalTokenStatus.Failure -> _errorMessageEvent.postValue(status.errorMessage)
                PaypalTokenStatus.NoNetwork -> {
                    _payPalDismissEvent.postValue(EventWrapper(Unit))
                    _errorMessageEvent.postValue(noNetworkMessage)
                }
            }
        }
    }

    /**
     * Checkout sheet, PayPal selected: a wallet result already held by the session is applied to
     * the checkout (result on [addressChangeEvent]); without one the wallet is started afresh.
     */
    fun launchPayPal() {
        val pending = checkoutSessionRepository.payPalPaymentRequest
        if (pending == null || pending.paypalNonce.isEmpty()) {
            fetchClientToken()
            return
        }
        viewModelScope.launch(dispatcher) {
            _addressChangeEvent.postValue(EventWrapper(applyPayment(pending)))
        }
    }

    /** Checkout sheet: the wallet returned [request]; it is applied to the checkout. */
    fun setPaymentRequest(request: PayPalPaymentRequest) {
        checkoutSessionRepository.payPalPaymentRequest = request
        viewModelScope.launch(dispatcher) {
            when (val state = paypalRepository.submitPayment(request)) {
                is PaypalPaymentState.OnSuccess -> {
                    onPaymentApplied(state.response)
                    _payPalSuccessEvent.postValue(EventWrapper(true))
                }
                is PaypalPaymentState.Failure -> {
                    _addressChangeResult.postValue(EventWrapper(CheckoutAddressChangeState.ShowErrorMessage(state.errorMessage)))
                    _payPalSuccessEvent.postValue(EventWrapper(false))
                }
                PaypalPaymentState.NoNetwork -> _errorMessageEvent.postValue(noNetworkMessage)
            }
        }
    }

    /** Cart quick pay: the token to start the wallet with arrives on [payPalSessionEvent]. */
    fun startCheckout() {
        _payPalLoadingEvent.value = true
        viewModelScope.launch(dispatcher) {
            when (val status = paypalRepository.fetchClientToken(checkoutSessionUtil.getCustomerId().orEmpty(), true)) {
                is PaypalTokenStatus.OnSuccess -> {
                    val token = status.tokenResponse.clientToken
                    if (token.isNullOrEmpty()) _payPalCancelEvent.postValue(EventWrapper(Unit))
                    else _payPalSessionEvent.postValue(EventWrapper(token))
                }
                is PaypalTokenStatus.Failure -> _payPalErrorEvent.postValue(EventWrapper(status.errorMessage))
                PaypalTokenStatus.NoNetwork -> _payPalErrorEvent.postValue(EventWrapper(noNetworkMessage))
            }
            _payPalLoadingEvent.postValue(false)
        }
    }

    /** Cart quick pay: the wallet returned [request]; the checkout it produced arrives on [payPalResultEvent]. */
    fun submitPayPalPayment(request: PayPalPaymentRequest) {
        _payPalLoadingEvent.value = true
        viewModelScope.launch(dispatcher) {
            when (val state = paypalRepository.submitPayment(request)) {
                is PaypalPaymentState.OnSuccess -> {
                    onPaymentApplied(state.response)
                    _payPalResultEvent.postValue(EventWrapper(state.response))
                }
                is PaypalPaymentState.Failure -> _payPalErrorEvent.postValue(EventWrapper(state.errorMessage))
                PaypalPaymentState.NoNetwork -> _payPalErrorEvent.postValue(EventWrapper(noNetworkMessage))
            }
            _payPalLoadingEvent.postValue(false)
        }
    }

    /**
     * Place order: the wallet payment [params] is applied again for order [orderId] and the
     * checkout re-read; once the checkout still belongs to that order it is paid with the wallet
     * for its total, which places the order, and [transactionId] is reported on [paypalAuthorization].
     */
    fun buildPayPalRequest(params: PayPalPaymentRequest, orderId: String, transactionId: String) {
        viewModelScope.launch(dispatcher) {
            when (val state = paypalRepository.submitPayment(params)) {
                is PaypalPaymentState.OnSuccess -> {
                    onPaymentApplied(state.response)
                    when (val checkout = checkoutRepository.getCheckoutData()) {
                        is CheckoutResponseState.Success -> {
                            val checkoutOrderId = checkout.checkoutResponse.orderId
                            if (orderId.isEmpty() || checkoutOrderId.isNullOrEmpty() || checkoutOrderId == orderId) {
                                val total = checkout.checkoutResponse.pricing?.total ?: 0.0
                                when (val paid = paymentsRepository.processPayment(total, checkoutSessionUtil.isShippingRequired())) {
                                    is PaypalPaymentState.OnSuccess -> {
                                        onPaymentApplied(paid.response)
                                        _paypalAuthorization.postValue(EventWrapper(transactionId))
                                    }
                                    is PaypalPaymentState.Failure -> _paypalError.postValue(EventWrapper(paid.errorMessage))
                                    PaypalPaymentState.NoNetwork -> _paypalError.postValue(EventWrapper(noNetworkMessage))
                                }
                            } else {
                                _paypalError.postValue(EventWrapper(errorMessage))
                            }
                        }
                        is CheckoutResponseState.Failure -> _paypalError.postValue(EventWrapper(checkout.message))
                        is CheckoutResponseState.SessionExpired -> _paypalError.postValue(EventWrapper(checkout.message ?: errorMessage))
                        CheckoutResponseState.NetworkFailure -> _paypalError.postValue(EventWrapper(noNetworkMessage))
                    }
                }
                is PaypalPaymentState.Failure -> _paypalError.postValue(EventWrapper(state.errorMessage))
                PaypalPaymentState.NoNetwork -> _paypalError.postValue(EventWrapper(noNetworkMessage))
            }
        }
    }

    private suspend fun applyPayment(request: PayPalPaymentRequest): CheckoutAddressChangeState =
        when (val state = paypalRepository.submitPayment(request)) {
            is PaypalPaymentState.OnSuccess -> {
                onPaymentApplied(state.response)
                CheckoutAddressChangeState.Success
            }
            is PaypalPaymentState.Failure -> CheckoutAddressChangeState.ShowErrorMessage(state.errorMessage)
            PaypalPaymentState.NoNetwork -> CheckoutAddressChangeState.ShowErrorMessage(noNetworkMessage)
        }

    private fun onPaymentApplied(response: CheckoutResponse) {
        viewModelScope.launch {
            checkoutSessionRepository.setCheckoutResponse(response)
            checkoutSessionRepository.setSelectedPaymentMethod(PaymentMethodEnum.Paypal)
        }
    }
}
