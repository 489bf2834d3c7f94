// Stand-in for the device-risk SDK's internal logger Bio (not served by any registry): only the
// members this app calls. Writes to logcat and keeps the latest entries for reading back.
package com.belnevio.sse.logging

import android.util.Log

object Bio {
    private const val TAG = "Bio"
    private const val MAX_ENTRIES = 100
    private val entries = ArrayDeque<String>()

    /**
     * Latest error entries, oldest first.
     */
    val recentErrors: List<String>
        get() = synchronized(entries) { entries.toList() }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
        remember(message)
    }

    @JvmStatic
    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
        remember("${throwable.javaClass.name}: ${throwable.message}")
    }

    private fun remember(entry: String) = synchronized(entries) {
        if (entries.size == MAX_ENTRIES) entries.removeFirst()
        entries.addLast(entry)
    }
}
