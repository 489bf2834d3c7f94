/*
 * Lets a request set its own OkHttp timeouts, in milliseconds, through the LP-timeout header.
 */
package com.evdedex.infra.network.http.client

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var interceptedChain = chain
        val originalRequest = chain.request()

        // One value sets the connect, read and write timeouts. A missing or non-integer header
        // leaves the chain's timeouts unchanged.
        originalRequest.header("LP-timeout")?.toIntOrNull()?.also { timeout ->
            interceptedChain = interceptedChain
                .withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
        }

        // The header is removed before proceeding, so it is not passed further down the chain.
        return interceptedChain.proceed(originalRequest.newBuilder().removeHeader("LP-timeout").build())
    }
}
