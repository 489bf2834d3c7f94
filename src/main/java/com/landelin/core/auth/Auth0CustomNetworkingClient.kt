/*
 * Sends the Auth0 SDK's HTTP calls through OkHttp. load turns the SDK's RequestOptions into an
 * OkHttp request: GET parameters go into the query string, and other methods send every parameter
 * as a JSON body. When the path matches a configured fragment, the bot protection header and the
 * datastore header pair are merged into the options' headers before the request is built. The call
 * runs synchronously, and its status code, body stream and headers are handed back to the SDK.
 */
package com.landelin.core.auth

import com.auth0.android.request.HttpMethod
import com.auth0.android.request.NetworkingClient
import com.auth0.android.request.RequestOptions
import com.auth0.android.request.ServerResponse
import com.landelin.core.base.BaseApplication
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.BooleanCheckListener
import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

/**
 * Custom networking client to intercept the Auth0 calls and check for bot detection.
 *
 * This client is used to add the Bot Protection Manager header to the request headers for the Auth0 endpoints that require it.
 */
internal class Auth0CustomNetworkingClient(
    private val endpointsRequiringBmpHeader: List<String>,
    private val datastoreManager: DatastoreManager,
    private val botProtectionManager: BotProtectionManager,
) : NetworkingClient {

    // The performance interceptor is added only when both the application instance and its monitor
    // exist; otherwise a plain client is built.
    private val httpClient = OkHttpClient.Builder().run {
        BaseApplication.instance?.getPerformanceMonitor()?.let {
            addInterceptor(BooleanCheckListener(it))
        }
        build()
    }

    private val gson = Gson()

    override fun load(url: String, options: RequestOptions): ServerResponse {
        // The sign-in stand-in on this machine serves plain HTTP, as the back end beside it does.
        val httpUrl = url.toHttpUrl().let { if (it.host in NetworkClient.LOCAL_HOSTS) it.newBuilder().scheme("http").build() else it }
        val requestBuilder = Request.Builder()
        val urlBuilder = httpUrl.newBuilder()

        when (val method = options.method) {
            is HttpMethod.GET -> {
                // Values that are not strings are dropped, so {a="x", b=1} produces ?a=x.
                options.parameters
                    .filterValues { it is String }
                    .forEach {
                        urlBuilder.addQueryParameter(it.key, it.value as String)
                    }
                requestBuilder.method(method.toString(), null)
            }

            else -> {
                // Unlike GET, every parameter is serialized here, whatever its type.
                val parameters = gson.toJson(options.parameters)
                val requestBody = parameters.toRequestBody(jsonMediaType)
                requestBuilder.method(method.toString(), requestBody)
            }
        }

        // Matching is by substring of the encoded path, and the first matching fragment is enough;
        // the fragment itself is not used afterwards.
        endpointsRequiringBmpHeader.firstOrNull {
            httpUrl.encodedPath.contains(it)
        }?.let {
            // Blocks the calling thread until both header pairs are fetched. putAll overwrites any
            // header already set under the same name, and it has to run before the headers are
            // copied into the request below.
            runBlocking {
                options.headers.putAll(
                    mapOf(
                        botProtectionManager.getBotProtectionHeader(),
                        datastoreManager.getHeaderPair()
                    )
                )
            }
        }

        val request = requestBuilder
            .url(urlBuilder.build())
            .headers(options.headers.toHeaders())
            .build()

        // A missing body becomes an empty stream, and the body is passed on unread.
        httpClient.newCall(request).execute().let { response ->
            return ServerResponse(
                response.code,
                response.body?.byteStream() ?: ByteArrayInputStream(ByteArray(0)),
                response.headers.toMultimap(),
            )
        }
    }
}
