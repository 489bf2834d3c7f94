// Stand-in for the device-risk SDK's NameValuePair model (not served by any registry): only the
// members this app calls.
package com.belnevio.sse.models

/** One named value of a request's parameter list. */
data class NameValuePair(val name: String, val value: String)
