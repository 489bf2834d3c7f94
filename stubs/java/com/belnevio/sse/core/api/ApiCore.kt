// Stand-in for the device-risk SDK's ApiCore (not served by any registry): only the members this
// app calls. Holds the base url and the headers every SDK request carries.
package com.belnevio.sse.core.api

class ApiCore(
    val baseUrl: String,
    val headers: Map<String, String> = emptyMap(),
) {
    /** path joined to baseUrl with exactly one slash. */
    fun urlFor(path: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')
}
