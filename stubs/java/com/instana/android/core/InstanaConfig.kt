// Stand-in for the Instana mobile monitoring SDK's InstanaConfig (not served by any registry): only
// the members this app calls.
package com.instana.android.core

data class InstanaConfig(
    val key: String,
    val reportingURL: String
)
