package com.landelin.core.network

import java.io.IOException

/**
 * A call that needs the signed-in athlete's token was made without one; no request was sent.
 */
class NoAuthToken(message: String = "No authentication token") : Exception(message)

/**
 * The server could not be reached or answered with something that is not a usable reply.
 */
open class NetworkError(message: String = "Network error", cause: Throwable? = null) :
    IOException(message, cause)

/**
 * The device has no network connection; no request was sent.
 */
class NoNetworkError(message: String = "No network connection") : NetworkError(message)
