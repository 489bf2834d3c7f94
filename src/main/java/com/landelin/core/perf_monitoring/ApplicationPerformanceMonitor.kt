package com.landelin.core.perf_monitoring

import okhttp3.Request
import okhttp3.Response

/**
 * Interface for the Performance Monitoring SDK concrete implementation
 */
interface ApplicationPerformanceMonitor {
    /**
     * Call before the other methods. The Instana implementation builds its config from two string
     * resources and compiles every RetrofitClient.apiPatterns entry as a regex here, so a
     * malformed pattern throws PatternSyntaxException out of this call.
     */
    fun initialize()

    /**
     * Starts capture of the network activity that will be reported afterwards
     */
    fun startNetworkCapture(url: String, method: Map<*, *>?): NetworkCaptureHandle

    /**
     * Sets the session label from source and description, joined with ": "
     * and truncated to 256 characters.
     */
    fun setSessionLabel(source: String, description: String = "")

    /**
     * Called at the end of each HTTP call to signal an error
     */
    fun failNetworkCapture(networkCaptureHandle: NetworkCaptureHandle, request: Request, error: Throwable)

    /**
     * Report a custom performance monitor event.
     *
     * eventName : the event name for the performance monitor to use
     * event     : data container for event details
     */
    fun reportCustomEvent(eventName: String, event: CustomPerformanceMonitorEvent?)

    /**
     * Called at the end of each HTTP call
     */
    fun endNetworkCapture(networkCaptureHandle: NetworkCaptureHandle, response: Response)

    /**
     * Report a custom performance monitor event regarding network response parsing
     */
    fun reportUnexpectedNetworkResponse(event: CustomPerformanceMonitorEvent.UnexpectedNetworkResponseEvent)

    /**
     * Marks a screen being shown: the session label becomes the screen's name and description.
     */
    fun trackScreen(name: String, description: String = "") = setSessionLabel(name, description)

    /**
     * Reports a custom event named [name], with [description] as its detail.
     */
    fun trackEvent(name: String, description: String = "") =
        reportCustomEvent(name, CustomPerformanceMonitorEvent.InfoEvent(value = description))

    /**
     * Starts a trace named [name]: it labels the session with the name and [description].
     */
    fun startTrace(name: String, description: String = "") = setSessionLabel(name, description)

    /**
     * Starts the trace of a screen: the session label becomes the screen's name and description.
     */
    fun startScreenTrace(name: String, description: String = "") = trackScreen(name, description)
}
