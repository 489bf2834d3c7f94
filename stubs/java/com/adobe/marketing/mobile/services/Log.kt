// Stand-in for the Adobe mobile SDK's services.Log (not served by any registry): only the members this
// app calls. Lines at or above the level set with MobileCore.setLogLevel go to android.util.Log and are
// kept in memory so that they can be read back.
package com.adobe.marketing.mobile.services

import com.adobe.marketing.mobile.LoggingMode
import java.util.Collections

object Log {

    /** One written log line. */
    data class Entry(val mode: LoggingMode, val extension: String, val source: String, val message: String)

    /** Lines more verbose than this are dropped. */
    @JvmStatic
    @Volatile
    var logLevel: LoggingMode = LoggingMode.ERROR

    private val lines = Collections.synchronizedList(mutableListOf<Entry>())

    /** Lines written so far, oldest first. */
    @JvmStatic
    val entries: List<Entry> get() = synchronized(lines) { lines.toList() }

    @JvmStatic
    fun debug(extension: String, source: String, message: String) = write(LoggingMode.DEBUG, extension, source, message)

    @JvmStatic
    fun warning(extension: String, source: String, message: String) = write(LoggingMode.WARNING, extension, source, message)

    @JvmStatic
    fun error(extension: String, source: String, message: String) = write(LoggingMode.ERROR, extension, source, message)

    private fun write(mode: LoggingMode, extension: String, source: String, message: String) {
        if (mode.ordinal > logLevel.ordinal) return
        lines.add(Entry(mode, extension, source, message))
        val tag = "AdobeExperienceSDK"
        val text = "$extension/$source - $message"
        when (mode) {
            LoggingMode.ERROR -> android.util.Log.e(tag, text)
            LoggingMode.WARNING -> android.util.Log.w(tag, text)
            LoggingMode.DEBUG -> android.util.Log.d(tag, text)
        }
    }
}
