package com.landelin.core.network

import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that reports every call to the performance monitor: a capture starts when the
 * request leaves, ends with the response, and fails when the call throws.
 */
class BooleanCheckListener(
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers.toMultimap().mapValues { it.value.joinToString(",") } +
            ("method" to request.method)
        val handle = performanceMonitor.startNetworkCapture(request.url.toString(), headers)
        val response = try {
            chain.proceed(request)
        } catch (error: IOException) {
            performanceMonitor.failNetworkCapture(handle, request, error)
            throw error
        }
        performanceMonitor.endNetworkCapture(handle, response)
        return response
    }
}
