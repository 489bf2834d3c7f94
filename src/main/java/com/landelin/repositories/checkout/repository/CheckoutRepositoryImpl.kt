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
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.SessionExpireState
import com.landelin.repositories.checkout.service.CheckoutService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CheckoutRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val checkoutService: CheckoutService,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val deviceInformationManager: DeviceInformationManager,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
) : CheckoutRepository {

    override suspend fun getOrderSummary(): OrderSummaryState = withContext(dispatcher) {
        when (val state = toState("GetOrderSummaryFailed", checkoutService.getCheckout())) {
            is CheckoutResponseState.Success -> OrderSummaryState.HasContent(state.checkoutResponse)
            is CheckoutResponseState.NetworkFailure -> OrderSummaryState.NetworkFailure
            else -> OrderSummaryState.ServiceFailure
        }
    }

    override suspend fun getCheckoutData(): CheckoutResponseState = withContext(dispatcher) {
        toState("GetCheckoutFailed", checkoutService.getCheckout())
    }

    override suspend fun getCheckoutResponseState(): CheckoutResponseState = withContext(dispatcher) {
        toState("GetOrderConfirmationFailed", checkoutService.getCheckout())
    }

    override suspend fun applyScoreCard(applyScorecard: String): CheckoutResponseState = withContext(dispatcher) {
        toState("ApplyScoreCardFailed", checkoutService.applyScoreCard(applyScorecard))
    }

    /**
     * A checkout that comes back is remembered (its key and order id go to the datastore, so the
     * later checkout calls and the order confirmation find it). 426 and 422 end the session.
     */
    private suspend fun toState(eventName: String, response: APIResponse<CheckoutResponse>): CheckoutResponseState {
        return when (response) {
            is APIResponse.Success -> {
                val checkout = response.data
                if (checkout == null) {
                    report(eventName, response.statusCode, "Empty checkout")
                    CheckoutResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
                } else {
                    checkout.checkoutKey?.takeIf { it.isNotEmpty() }?.let { datastoreManager.saveHashMap(it) }
                    (checkout.orderId ?: checkout.pricing?.orderID)?.takeIf { it.isNotEmpty() }?.let {
                        datastoreManager.saveOrderId(it)
                    }
                    CheckoutResponseState.Success(checkout)
                }
            }
            is APIResponse.Failure -> {
                report(eventName, response.statusCode, response.message)
                when (response.statusCode) {
                    426 -> CheckoutResponseState.SessionExpired(SessionExpireState.CheckoutKeyExpired, response.message)
                    422 -> CheckoutResponseState.SessionExpired(SessionExpireState.CheckoutProcessExpired, response.message)
                    else -> CheckoutResponseState.Failure(
                        response.message ?: resourceProvider.getString(R.string.checkout_error_message)
                    )
                }
            }
            is APIResponse.Exception -> {
                report(eventName, null, response.throwable.message ?: response.throwable.localizedMessage)
                CheckoutResponseState.Failure(resourceProvider.getString(R.string.checkout_error_message))
            }
            is APIResponse.NoNetworkException -> CheckoutResponseState.NetworkFailure
        }
    }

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
