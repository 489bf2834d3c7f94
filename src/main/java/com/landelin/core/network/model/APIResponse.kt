package com.landelin.core.network.model

/**
 * Result of a call through [com.landelin.core.network.NetworkClient]: the endpoint methods return it
 * instead of throwing. Success carries any 2xx reply, Failure any other HTTP status, NoNetworkException
 * a call that could not reach the server, and Exception everything else (an unparsable body, a missing
 * token checked before the call, ...).
 */
sealed class APIResponse<out T> {

    data class Success<T>(val code: Int, val data: T?) : APIResponse<T>() {
        val statusCode: Int get() = code
        val body: T? get() = data
    }

    data class Failure(val code: Int, val error: ErrorResponse) : APIResponse<Nothing>() {
        val statusCode: Int get() = code
        val errorBody: ErrorResponse get() = error

        /**
         * The error text the server sent, or the HTTP reason phrase when it sent none.
         */
        val message: String? get() = error.message ?: error.reason
    }

    data class Exception(val throwable: Throwable) : APIResponse<Nothing>() {
        val exception: Throwable get() = throwable
    }

    data class NoNetworkException(val throwable: Throwable) : APIResponse<Nothing>()

    /**
     * The error reply of a Failure: [body] is the raw body text; [message] is the body's "message"
     * (or "error") field when the body is a JSON object holding one, else the raw body text.
     */
    data class ErrorResponse(
        val body: String?,
        val message: String?,
        val reason: String?,
    )
}
