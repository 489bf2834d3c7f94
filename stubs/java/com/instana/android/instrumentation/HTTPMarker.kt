// Stand-in for the Instana mobile monitoring SDK's HTTPMarker (not served by any registry): only the
// members this app calls. It records how the captured call ended so it can be read back.
package com.instana.android.instrumentation

import okhttp3.Request
import okhttp3.Response

class HTTPMarker(
    val url: String,
    val viewName: String?,
    val requestHeaders: Map<String, String>
) {
    val startTime: Long = System.currentTimeMillis()

    /** Time the call ended, or null while it is still open. */
    var endTime: Long? = null
        private set
    var method: String? = null
        private set
    var responseCode: Int? = null
        private set
    var error: Throwable? = null
        private set

    val isFinished: Boolean
        get() = endTime != null

    /** Ends the capture with the response of the call; later calls are ignored. */
    @Synchronized
    fun finish(response: Response) {
        if (isFinished) return
        method = response.request.method
        responseCode = response.code
        endTime = System.currentTimeMillis()
    }

    /** Ends the capture with the error the call failed with; later calls are ignored. */
    @Synchronized
    fun finish(request: Request, error: Throwable) {
        if (isFinished) return
        method = request.method
        this.error = error
        endTime = System.currentTimeMillis()
    }
}
