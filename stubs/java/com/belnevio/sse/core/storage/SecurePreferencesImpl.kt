// Stand-in for the device-risk SDK's SecurePreferencesImpl (not served by any registry): only the
// members this app and its sibling stand-ins call. Values are kept in private preferences,
// Base64-encoded.
package com.belnevio.sse.core.storage

import android.content.Context
import android.util.Base64

class SecurePreferencesImpl(context: Context, name: String = "sse_secure_prefs") {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getString(key: String): String? =
        prefs.getString(key, null)?.let { String(Base64.decode(it, Base64.NO_WRAP)) }

    fun putString(key: String, value: String?) {
        prefs.edit().apply {
            if (value == null) remove(key)
            else putString(key, Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP))
        }.apply()
    }

    fun contains(key: String): Boolean = prefs.contains(key)
}
