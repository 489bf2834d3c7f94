/*
 * Adapts a Retrofit call so its outcomes reach the callback as a successful Retrofit Response
 * holding a NetworkResponse, instead of HTTP errors or failures. A 2xx body becomes Success, an
 * error body or an unexpected empty body becomes ApiError, and a transport failure becomes
 * NetworkError. NetworkResponseAdapter supplies the declared success type, which enqueue checks
 * for empty bodies. Results come only through enqueue, while cancellation and request state pass
 * straight to the wrapped call.
 */
package com.melrifen.styliticsdata.network

import com.melrifen.styliticsdata.logger.LogType
import com.melrifen.styliticsdata.logger.Logger

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.lang.reflect.Type

/**
 * Call implementation to make API calls.
 *
 */
class NetworkCall<T : Any>(private val callDelegate: Call<Any>, private val successType: Type) : Call<NetworkResponse<T>> {

    /**
     * Clones the wrapped call, since a Retrofit call runs only once, and keeps the same success
     * type for the copy.
     */
    override fun clone() = NetworkCall<T>(callDelegate.clone(), successType)

    /**
     * Call the API and wait for the response.
     *
     * @param callback Network response interface.
     */
    override fun enqueue(callback: Callback<NetworkResponse<T>>) {

        callDelegate.enqueue(object : Callback<Any> {

            /** Called when a valid HTTP response has been received. */
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val body = response.body()
                val error = response.errorBody()

                if (response.isSuccessful) {

                    /* Wrap the body in a success response. No body (204/205) is a result only
                     * where none is expected (Unit); elsewhere it is an API error. */
                    val data = body ?: Unit.takeIf { successType == Unit::class.java }
                    // Example: a 204 on a Unit endpoint such as postEngagements gives data = Unit
                    // and a Success, while a 204 on fetchOutfits leaves data null and reports an
                    // ApiError with empty text.
                    if (data == null) {
                        callback.onResponse(
                            this@NetworkCall,
                            Response.success(NetworkResponse.ApiError(headers = response.headers(), ""))
                        )
                    } else {

                        // Unchecked cast: data is whatever the converter produced for successType,
                        // or Unit.
                        @Suppress("UNCHECKED_CAST")
                        callback.onResponse(
                            this@NetworkCall,
                            Response.success(
                                NetworkResponse.Success(
                                    data = data as T, headers = response.headers()
                                )
                            )
                        )
                    }
                } else {

                    // The error body is read into a string once, so the same text can be logged
                    // and placed in the ApiError.
                    val errorText = error?.string()

                    if (Logger.hasConsoleLogger) {
                        Logger.log(errorText, null, LogType.DEBUG)
                    }

                    /* Get the error body non null value. */
                    errorText?.let {
                        callback.onResponse(
                            this@NetworkCall,
                            Response.success(
                                NetworkResponse.ApiError(
                                    headers = response.headers(), it
                                )
                            )
                        )
                    }
                }
            }

            /** Called when no valid HTTP response is produced. */
            override fun onFailure(call: Call<Any>, throwable: Throwable) {

                // Transport failures, such as an IOException thrown while connecting, become
                // NetworkError and are delivered through onResponse.
                callback.onResponse(
                    this@NetworkCall, Response.success(NetworkResponse.NetworkError(throwable))
                )
            }
        })
    }

    override fun isExecuted(): Boolean {

        return callDelegate.isExecuted
    }

    override fun cancel() {

        callDelegate.cancel()
    }

    override fun isCanceled(): Boolean {

        return callDelegate.isCanceled
    }

    override fun request(): Request {

        return callDelegate.request()
    }

    /**
     * Synchronous execution is not offered; callers must use enqueue.
     */
    override fun execute(): Response<NetworkResponse<T>> {

        return throw UnsupportedOperationException(
            "Operation Not Permitted"
        )
    }

    /**
     * Always throws, because no Timeout is exposed.
     */
    override fun timeout(): Timeout {

        return throw UnsupportedOperationException(
            "Operation Not Permitted"
        )
    }
}
