/*
 * Retrofit call adapter that reports successType as the body type to convert and wraps each call
 * in a NetworkCall that yields a NetworkResponse.
 */
package com.melrifen.styliticsdata.network

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

class NetworkResponseAdapter<S : Any>( // Success response type
    private val successType: Type,
) : CallAdapter<S, Call<NetworkResponse<S>>> {

    override fun responseType() = successType

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<S>): Call<NetworkResponse<S>>
    = NetworkCall(call as Call<Any>, successType)
}
