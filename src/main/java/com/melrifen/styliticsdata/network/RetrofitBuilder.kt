/*
 * Builds the Retrofit API clients for the data, tracking and device-metrics hosts. Each client is
 * created on first read of its Lazy value, so ConfigManager must already hold its config and
 * context by then. createRetrofit sets up an OkHttp client with timeouts from ConfigManager, a
 * local-port interceptor, the shared NetworkInterceptor when an app context exists, and body
 * logging when debug logs are on. It then normalizes the base URL through toBaseUrl.
 */
package com.melrifen.styliticsdata.network

import com.google.gson.GsonBuilder
import com.landelin.repositories.R
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.config.TrackingApisHost
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object RetrofitBuilder {

    /**
     * One instance is shared by every client that is built while an app context is available.
     */
    val interceptor: Lazy<NetworkInterceptor> = lazy { NetworkInterceptor() }

    val dataApisRequest: Lazy<APIService> = lazy {
        createRetrofit(ConfigManager.getDataApisUrl())
            .create(APIService::class.java)
    }

    /**
     * If the config is null or has no tracking host, the Production host is used.
     */
    val trackingApisRequest: Lazy<APIService> = lazy {
        createRetrofit(
            ConfigManager.config?.trackingApisHost?.let { TrackingApisHost.getHostUrl(it) }
                ?: TrackingApisHost.getHostUrl(TrackingApisHost.Production)
        ).create(APIService::class.java)
    }

    val deviceMetricsApiHost: Lazy<APIService> = lazy {
        createRetrofit(ConfigManager.getAppContext()?.getString(R.string.melrifen_device_metrics_url))
            .create(APIService::class.java)
    }

    fun getDataApisRequest(): APIService {
        return dataApisRequest.value
    }

    //Create an instance of retrofit
    fun createRetrofit(baseUrl: String?): Retrofit {
        // All three limits use the same getCacheTimeout value in seconds; for example, 30 caps the
        // whole call, and each read and each write, at 30 seconds.
        val httpClient = OkHttpClient().newBuilder()
            .callTimeout(ConfigManager.getCacheTimeout(), TimeUnit.SECONDS)
            .writeTimeout(ConfigManager.getCacheTimeout(), TimeUnit.SECONDS)
            .readTimeout(ConfigManager.getCacheTimeout(), TimeUnit.SECONDS)

        // As the app's NetworkClient: a request to this machine takes the port set when it is sent.
        httpClient.addInterceptor { chain -> chain.request().let { r -> val port = System.getProperty("landelin.backend.port")?.toIntOrNull()
            chain.proceed(if (port != null && r.url.host in setOf("127.0.0.1", "localhost")) r.newBuilder().url(r.url.newBuilder().port(port).build()).build() else r) } }
        //Use NetworkInterceptor Instance only when context is provided
        ConfigManager.getAppContext()?.let {
            // OkHttp runs application interceptors in the order they are added, so this one and
            // the logger below see the port-rewritten request.
            httpClient.addInterceptor(interceptor.value)
        }
        // A null config or null flag leaves logging off.
        if (ConfigManager.config?.enableDebugLogs == true) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            httpClient.addInterceptor(logging)
        }
        return Retrofit.Builder()
            .baseUrl(toBaseUrl(baseUrl))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(httpClient.build())
            .build()
    }

    /**
     * Host names (a Custom host) are reached over https; the configured hosts are full URLs. A
     * local host takes its port from the system property landelin.backend.port when that is set.
     */
    private fun toBaseUrl(baseUrl: String?): String {
        val url = if (baseUrl != null && baseUrl.contains("://")) baseUrl else "https://$baseUrl"
        // If the URL does not parse, the string goes to Retrofit unchanged.
        val parsed = url.toHttpUrlOrNull() ?: return url
        val port = System.getProperty("landelin.backend.port")?.toIntOrNull()
        return if (port != null && parsed.host in setOf("127.0.0.1", "localhost")) {
            parsed.newBuilder().port(port).build().toString()
        } else {
            // Non-local hosts keep the original string, not the parsed form.
            url
        }
    }
}
