/*
 * Builds HTTP header maps for cart checkout and promo requests. Both use the base URL as Referer,
 * a fixed channel of "app", and an x-api-version from the remote cart config that falls back to
 * "3". Both add a Bearer Authorization header only for a non-empty token. They differ only in the
 * Cookie value.
 */
package com.landelin.core.utils

import com.landelin.core.R
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import kotlinx.coroutines.flow.first

class CheckoutHeaderUtils {

    companion object {

        suspend fun getCheckoutHeaders(resourceProvider: ResourceProvider, token: String, datastoreManager: DatastoreManager,
                                       remoteConfigManager: RemoteConfigManager): MutableMap<String, String> {
            var headers: MutableMap<String, String> = HashMap()
            headers["Referer"] = resourceProvider.getString(R.string.base_url)
            // Checkout sends the full stored cookie string, unlike the filtered promo cookie.
            headers["Cookie"] = datastoreManager.getCookies()
            headers["channel"] = "app"
            headers["x-api-version"] = remoteConfigManager.cartConfig?.cartApiHeaderVersion ?: "3"
            if (token.isNotEmpty()) {
                headers["Authorization"] = "Bearer $token"
            }
            return headers
        }

        suspend fun getPromoHeaders(resourceProvider: ResourceProvider, token: String, datastoreManager: DatastoreManager, remoteConfigManager: RemoteConfigManager): MutableMap<String, String> {
            var headers: MutableMap<String, String> = HashMap()

            headers["channel"] = "app"
            headers["Referer"] = resourceProvider.getString(R.string.base_url)
            headers["Cookie"] = getPromoCookie(datastoreManager)
            headers["x-api-version"] = remoteConfigManager.cartConfig?.cartApiHeaderVersion ?: "3"
            if (token.isNotEmpty()) {
                headers["Authorization"] = "Bearer $token"
            }
            return headers
        }

        suspend fun getPromoCookie(datastoreManager: DatastoreManager): String {
            val cookiePrefixes = listOf(
                "DCSG-CART=",
                "cartCount=",
                "DCSG-CHECKOUT-ACCESS=",
                "X-DCSG-CHECKOUT=",
                "CHECKOUTSESSION=",
                "DSG_CartQTY=",
                "DCSG_NGX_CART_COUNT=",
                "DSG_VH=",
                "_abck="
            )

            // first() reads only the current emission. Values that contain any listed prefix
            // anywhere, ignoring case, are joined with "; " in HashMap order. For example, the
            // values cartCount=2, x=1 and dsg_vh=9 give "cartCount=2; dsg_vh=9". A null map or no
            // matches gives an empty string.
            val hashP = datastoreManager.observeCookies().first() as HashMap<String, String>?

            return hashP
                ?.values
                ?.filter { value -> cookiePrefixes.any { value.contains(it, ignoreCase = true) } }
                ?.joinToString("; ")
                ?: ""
        }

    }
}
