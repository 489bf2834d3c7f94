/*
 * Converts each value emitted to this observer into a ThreeDSApplicationResult for resultHandler,
 * and kind decides how the value is read. Kind 0 reads action data, wraps its paymentData and
 * fingerprint detail in a request, turns that into Gson JSON and then Base64, and hands on a ready
 * result. Other kinds read a component error and hand on a failure with its exception message.
 * Each path reports one "Handle 3DS" event to provider.performanceMonitor before calling
 * resultHandler.
 */
package app.adyen.callbacks

import android.util.Base64
import androidx.lifecycle.Observer
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.landelin.core.adyen.ThreeDSApplicationResult
import com.landelin.core.adyen.ThreeDSFingerPrintDetail
import com.landelin.core.adyen.ThreeDSPaymentProviderImp
import com.landelin.core.adyen.ThreeDSPaymentRequest
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.google.gson.Gson

class ThreeDSResultObserver(
    val provider: ThreeDSPaymentProviderImp,
    val resultHandler: (result: ThreeDSApplicationResult) -> Unit,
    val kind: Int,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                // The cast is outside the try, so a value of another type throws
                // ClassCastException out of onChanged rather than becoming a failure result.
                val componentData = value as ActionComponentData
                try {
                    val fingerprint = ThreeDSPaymentRequest(
                        componentData.paymentData,
                        ThreeDSFingerPrintDetail(componentData.details?.optString("threeds2.fingerprint"))
                    )

                    // Base64.DEFAULT breaks the encoded text into lines and ends it with a
                    // newline.
                    val requestData =
                        Base64.encodeToString(Gson().toJson(fingerprint).toByteArray(), Base64.DEFAULT)
                    provider.performanceMonitor.reportCustomEvent(
                        eventName = "Handle 3DS",
                        event = CustomPerformanceMonitorEvent.PerformanceEvent("Adyen", 201)
                    )

                    resultHandler(ThreeDSApplicationResult.OnFingerprintReady(requestData))
                } catch (throwable: Throwable) {
                    provider.performanceMonitor.reportCustomEvent(
                        eventName = "Handle 3DS",
                        event = CustomPerformanceMonitorEvent.PerformanceEvent("Adyen", 600, throwable.message)
                    )
                    resultHandler(ThreeDSApplicationResult.OnFingerprintFailure(throwable.message))
                }
            }
            else -> {

                val it = value as ComponentError
                provider.performanceMonitor.reportCustomEvent(
                    eventName = "Handle 3DS",
                    event =  CustomPerformanceMonitorEvent.PerformanceEvent("Adyen", 400, it.exception.message)
                )
                resultHandler(ThreeDSApplicationResult.OnFingerprintFailure(it.exception.message))
            }
        }

    }
}
