package com.melrifen.styliticsdata.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.melrifen.styliticsdata.config.ConfigManager

/**
 * prefs is resolved once, on first use of this object; if appContext is null then, prefs stays
 * null for the process.
 */
internal object SharedPrefUtil {

    /**
     * SharedPreferences instance used for storing and retrieving preferences
     */
    val prefs: SharedPreferences? = ConfigManager.application?.getSharedPreferences(
        "SHARED_PREFERENCE",
        Context.MODE_PRIVATE
    )

    /**
     *  Gson used for conversions between model class and Json string
     */
    val gson = Gson()

    /**
     * Function used to clear the crash log and request related entries from the sharedPreference
     */
    fun clearRequestData() {
        listOf(
            "crash_log",
            "request_info",
            "request_url"
        ).forEach {
            val editor = prefs?.edit()
            // Removing an absent key does nothing.
            editor?.remove(it)
            editor?.apply()
        }
    }
}
