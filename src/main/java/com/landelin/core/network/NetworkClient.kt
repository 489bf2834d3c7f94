package com.landelin.core.network

import android.app.Application
import com.landelin.core.R
import com.landelin.core.base.BaseApplication
import com.landelin.core.preference.DatastoreManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Makes the Retrofit services of the app. Every service shares one OkHttp connection pool; the
 * endpoint methods may return [com.landelin.core.network.model.APIResponse].
 *
 * A call made while the device is offline fails at once with [NoNetworkError]. Services created with
 * authentication send the stored session cookies and keep the cookies the server sets; the others
 * send no cookies. Base URLs come from string resources; a URL on this machine (127.0.0.1 or
 * localhost) takes its port from the system property [BACKEND_PORT_PROPERTY] when that is set.
 */
class NetworkClient(
    private val application: Application,
    private val datastoreManager: DatastoreManager,
    private val networkMonitor: NetworkMonitor,
) {

    private val baseClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .cache(Cache(File(application.cacheDir, CACHE_DIRECTORY), CACHE_SIZE_BYTES))
            .addInterceptor(connectivityInterceptor)
            // Full URLs given per call (@Url) reach this machine's back end on the same port setting.
            .addInterceptor { chain -> chain.request().let { r -> val port = System.getProperty(BACKEND_PORT_PROPERTY)?.toIntOrNull()
                chain.proceed(if (port != null && r.url.host in LOCAL_HOSTS) r.newBuilder().url(r.url.newBuilder().port(port).build()).build() else r) } }
            .addInterceptor(userAgentInterceptor)
            .apply {
                BaseApplication.instance?.getPerformanceMonitor()?.let { addInterceptor(BooleanCheckListener(it)) }
            }
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    private val authenticatedClient: OkHttpClient by lazy {
        baseClient.newBuilder().cookieJar(DatastoreCookieJar(datastoreManager)).build()
    }

    private val connectivityInterceptor = Interceptor { chain ->
        if (!networkMonitor.isConnected()) throw NoNetworkError()
        chain.proceed(chain.request())
    }

    private val userAgentInterceptor = Interceptor { chain ->
        val request = chain.request()
        val userAgent = runCatching { runBlocking { datastoreManager.getUserAgent().first() } }.getOrNull()
        if (userAgent.isNullOrBlank() || request.header(HEADER_USER_AGENT) != null) {
            chain.proceed(request)
        } else {
            chain.proceed(request.newBuilder().header(HEADER_USER_AGENT, userAgent).build())
        }
    }

    /**
     * A service on the app's main back end (the config_base_url resource), without authentication.
     */
    fun <T> create(endpoint: Class<T>): T =
        create(application.getString(R.string.config_base_url), endpoint, false)

    fun <T> create(baseURL: String, endpoint: Class<T>, authRequired: Boolean): T {
        val client = if (authRequired) authenticatedClient else baseClient
        return RetrofitClient.getRetrofit(resolveBaseUrl(baseURL), client).create(endpoint)
    }

    fun <T> createService(api: String, endpoint: Class<T>, useAuth: Boolean = false): T =
        create(api, endpoint, useAuth)

    fun <T> createService(baseUrl: String, clazz: Class<T>): T = create(baseUrl, clazz, false)

    /**
     * The base URL with the back-end port setting applied and a trailing slash, as Retrofit needs.
     */
    private fun resolveBaseUrl(baseUrl: String): String {
        var url = baseUrl.trim()
        val port = System.getProperty(BACKEND_PORT_PROPERTY)?.toIntOrNull()
        val parsed = url.toHttpUrlOrNull()
        if (port != null && parsed != null && parsed.host in LOCAL_HOSTS) {
            url = parsed.newBuilder().port(port).build().toString()
        }
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * Keeps the session cookies in the datastore, one entry per cookie name.
     */
    private class DatastoreCookieJar(private val datastoreManager: DatastoreManager) : CookieJar {

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            if (cookies.isEmpty()) return
            synchronized(this) { runBlocking {
                val stored = datastoreManager.getCookiesMap().first() ?: HashMap()
                cookies.forEach { cookie ->
                    if (cookie.expiresAt < System.currentTimeMillis()) stored.remove(cookie.name)
                    else stored[cookie.name] = "${cookie.name}=${cookie.value}"
                }
                datastoreManager.setCookies(stored)
            } }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val stored = runBlocking { datastoreManager.getCookiesMap().first() } ?: return emptyList()
            return stored.values.mapNotNull { Cookie.parse(url, it) }
        }
    }

    companion object {
        /**
         * System property holding the port of the back end on this machine.
         */
        const val BACKEND_PORT_PROPERTY = "landelin.backend.port"

        /** [url] with the back-end port setting applied when it names this machine (the stand-ins); else as given. */
        fun onThisMachine(url: String): String {
            val port = System.getProperty(BACKEND_PORT_PROPERTY)?.toIntOrNull() ?: return url
            val parsed = url.toHttpUrlOrNull()?.takeIf { it.host in LOCAL_HOSTS } ?: return url
            return parsed.newBuilder().port(port).build().toString()
        }

        private const val HEADER_USER_AGENT = "User-Agent"
        private const val CACHE_DIRECTORY = "http_cache"
        private const val CACHE_SIZE_BYTES = 10L * 1024 * 1024
        private const val TIMEOUT_SECONDS = 30L
        val LOCAL_HOSTS = setOf("127.0.0.1", "localhost")
    }
}
