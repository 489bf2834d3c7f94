package com.melrifen.styliticsdata.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.util.DoNotTrackManager
import com.melrifen.styliticsdata.util.SharedPrefUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor is ability to observe, modify, and potentially short-circuit your HTTP calls.
 *
 */
class NetworkInterceptor: Interceptor {

    /**
     * Proceed the sequence of interceptors.
     *
     * @param chain [Interceptor.Chain] class provides intercept access to http requests.
     *
     * @return Return a valid [Response], otherwise throws [IOException].
     */
    override fun intercept(chain: Interceptor.Chain): Response {

        // ConfigManager.appContext must hold an Application before any request. Otherwise this
        // cast throws.
        val appContext = ConfigManager.getAppContext() as Application
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Check the current network connection.
        val hasInternet = connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                when {
                    // Only WIFI, cellular or Ethernet transports count as online. Any other
                    // transport alone is treated as offline.
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true   /* WIFI connectivity type */

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true   /* Mobile network connectivity type */

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true   /* Ethernet connectivity type */

                    else -> false
                }
            } == true
        } ?: false

        // Throws before the request is sent. The enqueued call then reports it through onFailure.
        if (!hasInternet) throw IOException("No internet connection")

        val request: Request = chain.request()

        /* Save the requested URL. */
        if(!DoNotTrackManager.isDoNotTrackEnabled) {
            // Each request overwrites the stored request_url. Nothing is saved when prefs is null
            // or do-not-track is on. apply() writes asynchronously.
            val prefs = SharedPrefUtil.prefs
            prefs?.edit()?.run {
                putString("request_url", request.url.toString())
                apply()
            }
        }

        return chain.proceed(request)
    }
}
