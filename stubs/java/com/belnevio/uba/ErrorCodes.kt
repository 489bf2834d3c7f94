// Stand-in for the behaviour SDK's ErrorCodes (not served by any registry): only the members this
// app calls.
package com.belnevio.uba

enum class ErrorCodes(val code: Int) {
    ORIENTATION_MONITOR(701),
    START_ORIENTATION_MONITOR(702),
}
