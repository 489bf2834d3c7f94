/*
 * Runs the 3DS2 fingerprint step through an Adyen action component and reports each handling
 * attempt to the performance monitor. start must be called first: it creates the component, stores
 * it in threeDSComponent and sends its results and errors to the caller's handler. handleAction
 * then decodes a Base64 token into the fingerprint action and passes it, with the current
 * activity, to that component. It returns whether the handling finished without an exception.
 */
package com.landelin.core.adyen

import android.app.Application
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.adyen.checkout.adyen3ds2.Adyen3DS2Component
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.components.model.payments.response.Threeds2FingerprintAction
import com.adyen.checkout.core.api.Environment
import com.landelin.core.R
import com.landelin.core.base.BaseApplication
import com.landelin.core.extensions.orFalse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

class ThreeDSPaymentProviderImp(
    private val application: Application,
    val performanceMonitor: ApplicationPerformanceMonitor,
    private val resourceProvider: ResourceProvider
) : ThreeDSPaymentProvider {

    companion object {
        /**
         * Expects the token to decode to UTF-8 JSON holding an "action" object, for example
         * {"action":{...}}, and Gson reads only that inner object. Bad Base64 or a missing
         * "action" throws here, and handleAction catches it.
         */
        private fun parseFingerprintAction(fingerprintToken: String): Threeds2FingerprintAction {
            val decoded = Base64.decode(fingerprintToken, Base64.DEFAULT)
            val paymentDataString = String(decoded, StandardCharsets.UTF_8)
            val jsonObject = JsonParser.parseString(paymentDataString).asJsonObject
            val action = jsonObject.getAsJsonObject("action")
            return Gson()
                .fromJson(
                    action.toString(),
                    Threeds2FingerprintAction::class.java
                )
        }
    }

    /**
     * Set by start and replaced on every call to it; while it is null, handleAction sends nothing
     * to the component.
     */
    private var threeDSComponent: Adyen3DS2Component? = null

    override fun handleAction(fingerprintToken: String): Boolean {
        // With no current activity the let yields null, the result is left to orFalse and no event
        // is reported.
        return retrieveCurrentActivity()?.let { fragmentActivity ->
            runCatching {
                threeDSComponent?.handleAction(fragmentActivity, parseFingerprintAction(fingerprintToken))
                // The success event, with code 200, is sent only after the component call returns
                // without throwing.
                performanceMonitor.reportCustomEvent(
                    "Handle 3DS",
                    CustomPerformanceMonitorEvent.PerformanceEvent(
                        vendorName = "Adyen",
                        responseCode = HttpURLConnection.HTTP_OK
                    )
                )
                true
            }.getOrElse {
                // Any throwable from parsing, handling or the success report ends up here and is
                // reported with code 500 and its message.
                performanceMonitor.reportCustomEvent(
                    "Handle 3DS",
                    CustomPerformanceMonitorEvent.PerformanceEvent(
                        vendorName = "Adyen",
                        responseCode = HttpURLConnection.HTTP_INTERNAL_ERROR,
                        errorMessage = it.message
                    )
                )
                false
            }
        }.orFalse()
    }

    override fun start(
        fragment: Fragment,
        lifecycleOwner: LifecycleOwner,
        resultHandler: (ThreeDSApplicationResult) -> (Unit)
    ) {
        // Create configuration
        val threeDS2Configuration = Adyen3DS2Configuration.Builder(
            fragment.requireContext(),
            resourceProvider.getString(R.string.adyen_client_key)
        )
            .setEnvironment(Environment.UNITED_STATES).build()

        // Each call to start replaces the previous component held in threeDSComponent.
        threeDSComponent = Adyen3DS2Component.PROVIDER.get(
            fragment,
            fragment.requireActivity().application,
            threeDS2Configuration
        )

        threeDSComponent?.apply {
            // The fingerprint passed to the handler is the string form of the result details.
            observe(lifecycleOwner) { actionComponentData ->
                resultHandler(
                    ThreeDSApplicationResult.OnFingerprintReady(
                        fingerprint = actionComponentData.details.toString()
                    )
                )
            }
            observeErrors(lifecycleOwner) { error ->
                resultHandler(
                    ThreeDSApplicationResult.OnFingerprintFailure(errorMessage = error.errorMessage)
                )
            }
        }
    }

    /**
     * Null when the application is not a BaseApplication or holds no current activity.
     */
    private fun retrieveCurrentActivity() = (application as? BaseApplication)
        ?.currentActivity?.get()
}
