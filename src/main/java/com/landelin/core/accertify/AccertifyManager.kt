/*
 * Wraps the MME fraud-check SDK controller: initialize reads string resources and a server keys
 * message, initiates the controller and then refreshes signature lists, while sendLogs and the two
 * place-order helpers turn event maps into Gson JSON and send them to the log URL. Each SDK step
 * reports a custom event with status 200 or 500 to the performance monitor. Failures are printed
 * and then logged or returned as a LogSendResult instead of thrown, apart from cancellation in
 * initialize and updateSignatures. Every method that needs the controller fetches it through
 * getInstanceSuspendable rather than keeping it in a field.
 */
package com.landelin.core.accertify

import android.app.Application
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.belnevio.InMobileException
import com.belnevio.MMEController
import com.belnevio.MMEUtilities
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state beyond the application, used for resource strings and the SDK, and the monitor
 * that receives every success and failure event.
 */
class AccertifyManager(
    private val application: Application,
    private val performanceMonitor: ApplicationPerformanceMonitor
) {

    /**
     * Reads its configuration from string resources and throws only when cancelled; every other
     * failure is caught, reported with status 500 and printed.
     */
    suspend fun initialize() {
        val registrationUrl = application.getString(com.landelin.core.R.string.registration_url)
        val accountGuid = application.getString(com.landelin.core.R.string.account_guid)
        val accertifyAppId = application.getString(com.landelin.core.R.string.accertify_app_id)

        // A failure here ends initialize early, so the controller is never initiated and no
        // signature update runs.
        val serverKeysMessage = runCatching {
            MMEUtilities.readServerKeysMessage(
                application,
                application.getString(com.landelin.core.R.string.server_keys_message_file_name)
            )
        }.onFailure {
            it.printStackTrace()
            CustomPerformanceMonitorEvent.PerformanceEvent(
                "Accertify",
                500,
                errorMessage = it.message
            ).also { performanceEvent ->
                performanceMonitor.reportCustomEvent("Read Server Keys Message", performanceEvent)
            }
        }.getOrNull() ?: return

        runCatching {
            // initiate runs on the controller inside apply before also calls updateSignatures, so
            // the signature request always follows initiation.
            MMEController.getInstanceSuspendable(application).apply {
                initiate(
                    customerId = accountGuid,
                    appId = accertifyAppId,
                    serverKeyMessage = serverKeysMessage,
                    url = registrationUrl
                )
            }.also {
                // updateSignatures catches its own failures except cancellation, so only a
                // cancellation from it reaches the handler below, where it is rethrown.
                updateSignatures()
            }
        }.onFailure {
            // Rethrowing lets coroutine cancellation propagate instead of being reported as an
            // initialization error.
            if (it is CancellationException) throw it
            it.printStackTrace()
            CustomPerformanceMonitorEvent.PerformanceEvent(
                "Accertify",
                500,
                errorMessage = it.message
            ).also { performanceEvent ->
                performanceMonitor.reportCustomEvent("Initialization Error", performanceEvent)
            }
            // Only SDK exceptions are logged with their JSON payload; a null payload is logged as
            // an empty message.
            if (it is InMobileException) {
                Logger.error(
                    tag = "MME_ERR",
                    message = it.jsonString ?: ""
                )
            }
        }
    }

    /**
     * Any exception inside the block, including one thrown while reporting the 200 event, reports
     * a 500 event and becomes a Failure wrapping that exception, so callers get a result instead
     * of an exception.
     */
    suspend fun sendLogs(logData: String): LogSendResult = runCatching {
        val accertifyLogUrl = application.getString(com.landelin.core.R.string.log_url)
        val controller = MMEController.getInstanceSuspendable(application)
        controller.sendLogs(
            url = accertifyLogUrl,
            logData = logData
        )
        performanceMonitor.reportCustomEvent(
            eventName = "Send Logs",
            event = CustomPerformanceMonitorEvent.PerformanceEvent(
                vendorName = "Accertify",
                responseCode = 200,
            )
        )
        LogSendResult.Success(transactionId = logData)
    }.onFailure {
        it.printStackTrace()
        performanceMonitor.reportCustomEvent(
            eventName = "Send Logs",
            event = CustomPerformanceMonitorEvent.PerformanceEvent(
                vendorName = "Accertify",
                responseCode = 500,
                errorMessage = it.message
            )
        )
    }.fold(
        onSuccess = { it },
        onFailure = { LogSendResult.Failure(it) }
    )

    suspend fun updateSignatures() {
        // The three signature list names are requested from the SDK together in one call.
        val list = listOf(
            "ROOT_SIG",
            "LOG_CONFIG",
            "MW_SIG"
        )
        runCatching {
            // Signatures are requested from the same log URL resource that sendLogs posts to.
            val accertifyLogUrl = application.getString(com.landelin.core.R.string.log_url)
            val urlProd = accertifyLogUrl
            MMEController.getInstanceSuspendable(application).requestListUpdate(
                url = urlProd,
                urlSigList = list
            )
            performanceMonitor.reportCustomEvent(
                eventName = "Update Signatures",
                event = CustomPerformanceMonitorEvent.PerformanceEvent(
                    vendorName = "Accertify",
                    responseCode = 200,
                )
            )
        }.onFailure {
            // As in initialize, cancellation propagates, and every other failure is reported with
            // status 500.
            if (it is CancellationException) throw it
            it.printStackTrace()
            CustomPerformanceMonitorEvent.PerformanceEvent(
                "Accertify",
                500,
                errorMessage = it.message
            ).also { performanceEvent ->
                performanceMonitor.reportCustomEvent("Update Signatures", performanceEvent)
            }
            // An up-to-date signature file still reports the 500 event above but is not logged: an
            // InMobileException whose message is SIGFILE_UP_TO_DATE_WITH_REMOTE_VERSION skips
            // Logger.error, while any other message has its JSON logged.
            if (
                it is InMobileException
                && it.message != "SIGFILE_UP_TO_DATE_WITH_REMOTE_VERSION"
            ) {
                Logger.error(
                    tag = "MME_ERR",
                    message = it.jsonString ?: ""
                )
            }
        }
    }

    /**
     * Sends the payment page of the place-order step to the fraud check: the cart, the customer,
     * the order summary lines and whether a credit card pays for it.
     */
    suspend fun savePlaceOrderPaymentPageEvent(
        shoppingCart: Any?,
        customer: Any?,
        orderSummary: List<Any?>?,
        isCreditCard: Boolean
    ): LogSendResult = sendLogs(
        com.google.gson.Gson().toJson(
            mapOf(
                "event" to "PLACE_ORDER_PAYMENT_PAGE",
                "shoppingCart" to shoppingCart,
                "customer" to customer,
                "orderSummary" to orderSummary,
                "isCreditCard" to isCreditCard
            )
        )
    )

    /** Sends the placed order to the fraud check under the transaction id the app generated. */
    suspend fun savePlaceOrderComplete(transactionId: String, shoppingCart: Any?, customer: Any?): LogSendResult =
        sendLogs(
            com.google.gson.Gson().toJson(
                mapOf(
                    "event" to "PLACE_ORDER_COMPLETE",
                    "transactionId" to transactionId,
                    "shoppingCart" to shoppingCart,
                    "customer" to customer
                )
            )
        )

    companion object
}
