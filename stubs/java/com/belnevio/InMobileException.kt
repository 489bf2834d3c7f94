// Stand-in for the device-risk SDK's InMobileException (not served by any registry): only the
// members this app calls.
package com.belnevio

import org.json.JSONObject

/**
 * Error raised by the device-risk SDK. message is the SDK's error name (e.g.
 * "SIGFILE_UP_TO_DATE_WITH_REMOTE_VERSION"), errorCode its numeric code, causeText the reason.
 */
open class InMobileException(
    message: String,
    val errorCode: String,
    val causeText: String,
) : Exception(message) {

    /**
     * The error as the JSON object the SDK logs: {"message", "errorCode", "cause"}.
     */
    val jsonString: String?
        get() = JSONObject()
            .put("message", message)
            .put("errorCode", errorCode)
            .put("cause", causeText)
            .toString()
}

/**
 * Throws the SDK error for the given message, code and reason.
 */
fun errorIM(message: String, errorCode: String, cause: String): Nothing =
    throw InMobileException(message, errorCode, cause)
