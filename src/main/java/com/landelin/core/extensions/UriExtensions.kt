package com.landelin.core.extensions

import android.net.Uri

/**
 * Replaces the values in a URI's query parameters with the provided list of values.
 *
 * Query parameters without a matching value in the paramArray are dropped.
 *
 * @param paramArray An ArrayList containing the new values for the URI's query parameters.
 * @return A new URI with updated query parameter values.
 */
fun Uri.replaceQueryParameterValues(paramArray: ArrayList<String>): Uri {
    // Names come from a Set, so a repeated parameter is counted once.
    val paramNames = queryParameterNames

    val builder = buildUpon().clearQuery()

    // Values pair with names by position; extra values are ignored.
    paramNames.forEachIndexed { i, param ->
        if (paramArray.size > i) {
            builder.appendQueryParameter(param, paramArray[i])
        }
    }

    return builder.build()
}

/**
 * Appends each value, in order, as a path segment of the URI.
 */
fun Uri.withPaths(values: ArrayList<String>): Uri =
    buildUpon().apply { values.forEach { appendPath(it) } }.build()
