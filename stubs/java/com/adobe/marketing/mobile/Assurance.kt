// Stand-in for the Adobe Assurance extension's entry point (not served by any registry): only the member
// this app calls. No session is opened; the session links handed over are kept.
package com.adobe.marketing.mobile

import java.util.Collections

object Assurance {

    private val urls = Collections.synchronizedList(mutableListOf<String>())

    /** Session links given to [startSession], oldest first. */
    @JvmStatic
    val sessionUrls: List<String> get() = synchronized(urls) { urls.toList() }

    @JvmStatic
    fun startSession(url: String) {
        urls.add(url)
    }
}
