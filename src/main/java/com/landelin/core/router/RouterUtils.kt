/*
 * Takes a route string, drops any query part, and returns its second path segment.
 */
package com.landelin.core.router

class RouterUtils {

    companion object {

        fun getSecondPathSegment(path : String) : String {
            val pathSegments = (path.split("?").firstOrNull() ?: path).removePrefix("/").split("/")
            // Example: "/shop/tents?x=1" gives "tents"; a path with one segment, such as "/shop",
            // gives "".
            return pathSegments.getOrNull(1) ?: ""
        }

    }

}
