package com.landelin.core.logger

import android.util.Log

/**
 * App-wide logging facade over android.util.Log. Every level takes a tag and a message; [log] also
 * has a message-only form that logs under [DEFAULT_TAG].
 */
object Logger {

    const val DEFAULT_TAG = "GolfGalaxy"

    @JvmStatic
    fun log(message: String) {
        Log.d(DEFAULT_TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        warn(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (throwable != null) Log.e(tag, message, throwable) else Log.e(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        error(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        error(tag, message)
    }
}
