// Stand-in for the device-risk SDK's extension helpers (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.ext

import com.belnevio.sse.logging.Bio

/**
 * Logs a caught exception through Bio.
 */
fun bio(throwable: Throwable) = Bio.e(throwable)

/**
 * Removes ISO control characters (U+0000..U+001F, U+007F..U+009F), e.g. a trailing newline.
 */
fun String.stripIsoControlChars(): String = filterNot { it.isISOControl() }
