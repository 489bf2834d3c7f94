/*
 * Forwards the app's performance calls to the Instana Android agent. initialize sets Instana up
 * with the key and endpoint from resources and tells it to ignore RetrofitClient's API patterns. A
 * network capture returns a handle around an Instana HTTP marker, which the later end or fail call
 * finishes. Session labels become Instana's view, and custom events reach Instana as Gson-derived
 * string metadata.
 */
package com.landelin.core.perf_monitoring

import android.app.Application
import com.landelin.core.R
import com.landelin.core.logger.Logger
import com.landelin.core.network.RetrofitClient
import com.landelin.core.providers.ResourceProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.instana.android.CustomEvent
import com.instana.android.Instana
import com.instana.android.core.InstanaConfig
import okhttp3.Request
import okhttp3.Response
import java.util.regex.Pattern

/**
 * Implementation of ApplicationPerformanceMonitor using Instana services
 */
class InstanaPerformanceMonitorImp(
    private val application: Application,
    private val resourceProvider: ResourceProvider
) : ApplicationPerformanceMonitor {

    /**
     * Set to true once a non-null session ID has been logged and never reset, so each instance
     * logs the ID at most once.
     */
    private var sessionStarted: Boolean = false

    /**
     * Initialize Network Monitoring Library
     */
    override fun initialize() {
        val instanaConfig = InstanaConfig(
            resourceProvider.getString(R.string.instana_app_key),
            resourceProvider.getString(R.string.instana_end_point)
        )
        Instana.setup(application, instanaConfig)
        // URLs matching any of these compiled patterns are excluded from Instana's own capture.
        RetrofitClient.apiPatterns.forEach {
            Instana.ignoreURLs.add(Pattern.compile(it))
        }
    }

    /**
     * The marker may be null, and the end and fail calls then do nothing.
     */
    override fun startNetworkCapture(url: String, method: Map<*, *>?) =
        NetworkCaptureHandle(Instana.startCapture(url, method))

    /**
     * Sets the session label from source and description, joined with ": "
     * and truncated to 256 characters.
     */
    override fun setSessionLabel(source: String, description: String) {
        // For example, ("Home", "") gives "Home" and ("Home", "Cart") gives "Home: Cart"; a
        // 300-character result keeps only its first 256 characters.
        var value = source
        if (description.isNotEmpty()) {
            value = "$source: $description"
        }
        if (value.length > 256) {
            value = value.substring(0, 256)
        }
        Instana.view = value

        // takeUnless yields null once sessionStarted is set, so later calls skip logging. Nothing
        // is logged while Instana.sessionId is null.
        Instana.sessionId?.takeUnless { sessionStarted }?.run {
            sessionStarted = true
            Logger.log("Instana Session ID = $this")
        }
    }

    override fun failNetworkCapture(
        networkCaptureHandle: NetworkCaptureHandle,
        request: Request,
        error: Throwable
    ) {
        networkCaptureHandle.marker?.finish(request, error)
    }

    override fun reportCustomEvent(eventName: String, event: CustomPerformanceMonitorEvent?) {
        // A null event falls to the else branch and is reported under eventName with null meta.
        val customEvent = when (event) {
            is CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent -> CustomEvent("Network Parsing Event")
            else -> CustomEvent(eventName)
        }
        val mapString: Map<String, String>? =
            event?.let { eventObj ->
                val gson = Gson()
                try {
                    // For example, InfoEvent(value = "x") serializes to {"Value":"x"}, because
                    // Gson drops null fields, and reads back as the map Value to x; a numeric
                    // response code comes back as a string.
                    val json = gson.toJson(eventObj)
                    // The anonymous TypeToken subclass keeps the Map<String, String> type argument
                    // available to Gson at runtime.
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    gson.fromJson<Map<String, String>>(json, type)

                } catch (exception: Exception) {
                    // If serialization fails, meta becomes null, but the event is still reported.
                    null
                }
            }

        // limit the event custom info values to 1024 characters
        customEvent.meta = mapString?.mapValues { it.value.take(1024) }
        Instana.reportEvent(customEvent)
    }

    override fun endNetworkCapture(networkCaptureHandle: NetworkCaptureHandle, response: Response) {
        networkCaptureHandle.marker?.finish(response)
    }

    /**
     * Uses the same Gson conversion and 1024-character cap as reportCustomEvent, but under its own
     * fixed event name.
     */
    override fun reportUnexpectedNetworkResponse(event: CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent) {
        val customEvent = CustomEvent("Network Response Parsing Event")
        val mapString: Map<String, String>? = run {
            val gson = Gson()
            try {
                val json = gson.toJson(event)
                val type = object : TypeToken<Map<String, String>>() {}.type
                gson.fromJson<Map<String, String>>(json, type)

            } catch (exception: Exception) {
                null
            }
        }

        // limit the event custom info values to 1024 characters
        customEvent.meta = mapString?.mapValues { it.value.take(1024) }
        Instana.reportEvent(customEvent)
    }


}
