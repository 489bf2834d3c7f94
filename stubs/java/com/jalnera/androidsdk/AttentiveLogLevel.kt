// Stand-in for the renamed marketing SDK's AttentiveLogLevel (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls.
package com.jalnera.androidsdk

enum class AttentiveLogLevel {
    VERBOSE,
    STANDARD,
    LIGHT,
}
