package com.melrifen.styliticsdata.network

import okhttp3.Headers

/**
 * Covers the three outcomes: a parsed body, an HTTP error with its raw body text, or a transport
 * failure.
 */
sealed class NetworkResponse<out T : Any> {

    /**
     * API Call success partial parameter.
     *
     * @property data holds successful response.
     * @property headers list of NetworkRequest header data.
     */
    class Success<out T : Any>(
        val data: T,
        val headers: Headers
    ): NetworkResponse<T>()

    /**
     * API Call error response.
     *
     * @property error specifies the error data.
     * @property headers list of NetworkRequest header data.
     */
    class ApiError<out T : Any>(
        val headers: Headers,
        val error: String
    ): NetworkResponse<T>()

    /**
     * Network failure response.
     *
     * @property throwable exception info.
     */
    class NetworkError<out T : Any>(val throwable: Throwable): NetworkResponse<T>()
}
