/*
 * Turns an uncaught exception into stack-trace text, saves it in shared preferences under
 * "crash_log" and sends a crash report. The report combines stored request data, device info, an
 * SDK version string and a UUID. The handler logs the crash first and then passes the exception to
 * the wrapped default handler. A failed send schedules one delayed retry that rereads the saved
 * log, and a successful send clears the stored request data.
 */
package com.melrifen.styliticsdata.util

import com.google.gson.reflect.TypeToken
import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.network.NetworkResponse
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MelrifenCrashLogger : IUUIDGenerator {

    class HandleUncaughtException(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            try {
                logCrash(throwable)
            } finally {
                // This call sits in finally, so the crash is still passed on even if logging or
                // report building throws.
                defaultHandler?.uncaughtException(thread, throwable)
            }
        }
    }

    private fun logCrash(throwable: Throwable) {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        val stackTrace = sw.toString()

        val editor = SharedPrefUtil.prefs?.edit()
        editor?.putString("crash_log", stackTrace)
        editor?.apply()

        // The network call runs in a background coroutine, so logCrash returns without waiting for
        // it.
        sendCrashReport(stackTrace)
    }

    var crashReportPending = false
    private var retryCount = 0
    private fun scheduleRetry() {
        // retryCount is never reset, so only the first failed send in a process schedules a retry;
        // later failures schedule nothing.
        if (retryCount < 1) {
            retryCount++
            CoroutineScope(Dispatchers.IO).launch {
                delay(30_000) // Wait 30 seconds before retrying
                // The retry reads the saved log, not the original string, so it sends nothing if
                // "crash_log" is gone by then.
                val pending = SharedPrefUtil.prefs?.getString("crash_log", null)
                if (pending != null) {
                    sendCrashReport(pending)
                }
            }
        }
    }

    fun sendCrashReport(stackTrace: String) {
        val requestInfoJson = SharedPrefUtil.prefs?.getString("request_info", null)

        val requestInfoMap: MutableMap<String, Any?>? =requestInfoJson?.let {
            val type = object : TypeToken<MutableMap<String, Any?>>() {}.type
            SharedPrefUtil.gson.fromJson(it, type)
        }

        val stmap = LinkedHashMap<String, Any>()
        stmap["sdk_version_name"] = "1.7.1"
        stmap["device_details"] = DeviceUtility.getDeviceInfo()

        val requestUrl = SharedPrefUtil.prefs?.getString("request_url", null)
        // With stored request info, the URL is added to it under "url". Without it, request_info
        // holds only the URL. If neither exists, the key is left out.
        requestInfoMap?.let {
            requestUrl?.let {
                requestInfoMap["url"] = it
            }
            stmap["request_info"] = requestInfoMap
        }?: run {
            requestUrl?.let {
                stmap["request_info"] = mutableMapOf<String,String>("url" to requestUrl)
            }
        }

        stmap["stacktrace"] = stackTrace
        stmap["uuid"] = getOrCreateUuid()

        CoroutineScope(Dispatchers.IO).launch {
            MelrifenData.fetchCrashes(stmap) {
                when(it){
                    is NetworkResponse.ApiError<*> -> {
                        scheduleRetry()
                    }
                    is NetworkResponse.NetworkError<*> -> {
                        scheduleRetry()
                    }
                    is NetworkResponse.Success<*> -> {
                        // Clear
                        SharedPrefUtil.clearRequestData()
                    }
                }
            }
        }
    }
}
