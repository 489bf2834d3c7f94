/*
 * Wraps each Retrofit call declared as Call<APIResponse<T>> so that every outcome comes back as an
 * APIResponse value and never as an error. The factory checks the declared return type and builds
 * an adapter that carries the body type. The adapter wraps the real call in APIResponseCall, which
 * forwards enqueue and execute to it and maps the reply or the thrown error through toApiResponse.
 * Cancel, clone and request queries go straight to the wrapped call.
 */
package com.landelin.core.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.stream.MalformedJsonException
import com.landelin.core.network.model.APIResponse
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets Retrofit endpoint methods return [APIResponse] (directly from a suspend function, or as
 * `Call<APIResponse<T>>`): the call never throws, each outcome becomes one of the APIResponse cases.
 */
class APIResponseCallAdapterFactory(private val gson: Gson) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory does not handle the type, so the next factory
        // is tried; a raw Call without a type argument is declined too.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != APIResponse::class.java) return null
        // For APIResponse<List<Item>> the body type is List<Item>; a raw APIResponse falls back to
        // Any.
        val bodyType = if (responseType is ParameterizedType) getParameterUpperBound(0, responseType) else Any::class.java
        return APIResponseCallAdapter<Any>(bodyType, gson)
    }

    private class APIResponseCallAdapter<T>(
        private val bodyType: Type,
        private val gson: Gson,
    ) : CallAdapter<T, Call<APIResponse<T>>> {
        /**
         * Retrofit hands this type to the converter, so the body is parsed into T and not into
         * APIResponse.
         */
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<APIResponse<T>> = APIResponseCall(call, bodyType, gson)
    }

    private class APIResponseCall<T>(
        private val delegate: Call<T>,
        private val bodyType: Type,
        private val gson: Gson,
    ) : Call<APIResponse<T>> {

        override fun enqueue(callback: Callback<APIResponse<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Both branches report success to the caller's callback, and the good or bad
                    // outcome travels inside the APIResponse, so callers never receive onFailure.
                    callback.onResponse(this@APIResponseCall, Response.success(toApiResponse(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@APIResponseCall, Response.success(toApiResponse(t)))
                }
            })
        }

        override fun execute(): Response<APIResponse<T>> =
            try {
                Response.success(toApiResponse(delegate.execute()))
            } catch (t: Throwable) {
                Response.success(toApiResponse(t))
            }

        @Suppress("UNCHECKED_CAST")
        private fun toApiResponse(response: Response<T>): APIResponse<T> {
            if (response.isSuccessful) {
                // A 2xx reply without a body (e.g. 204) gives Unit when the endpoint declared
                // APIResponse<Unit>, and null data otherwise.
                val body = response.body() ?: if (bodyType == Unit::class.java) Unit as T else null
                return APIResponse.Success(response.code(), body)
            }
            // Reading the error body can fail on I/O; the Failure is then built with a null body
            // and message instead of throwing.
            val errorText = try {
                response.errorBody()?.string()
            } catch (e: IOException) {
                null
            }
            return APIResponse.Failure(
                response.code(),
                APIResponse.ErrorResponse(
                    body = errorText,
                    message = errorMessageOf(errorText),
                    reason = response.message().takeIf { it.isNotEmpty() },
                )
            )
        }

        /**
         * MalformedJsonException extends IOException, so it is excluded here and a broken body
         * counts as Exception rather than a lost connection; NoNetworkError is an IOException and
         * lands in NoNetworkException.
         */
        private fun toApiResponse(throwable: Throwable): APIResponse<T> =
            if (throwable is IOException && throwable !is MalformedJsonException) APIResponse.NoNetworkException(throwable)
            else APIResponse.Exception(throwable)

        /**
         * Example: {"message":"Out of stock"} gives Out of stock; an object-valued "error" or a
         * JSON null "message" is not a primitive, so the raw text is returned; text that does not
         * parse as a JSON object is returned unchanged.
         */
        private fun errorMessageOf(errorText: String?): String? {
            if (errorText.isNullOrBlank()) return null
            val json = runCatching { gson.fromJson(errorText, JsonObject::class.java) }.getOrNull()
            val field = json?.get("message") ?: json?.get("error")
            return if (field != null && field.isJsonPrimitive) field.asString else errorText
        }

        /**
         * The clone wraps a clone of the real call, so the copy can run again with the same body
         * type and error parsing.
         */
        override fun clone(): Call<APIResponse<T>> = APIResponseCall(delegate.clone(), bodyType, gson)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
