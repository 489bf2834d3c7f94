// Stand-in for the renamed marketing SDK's AttentiveConfig (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls. Keeps the settings it is built with and the
// latest user identifiers so they can be read back.
package com.jalnera.androidsdk

import android.content.Context

class AttentiveConfig private constructor(
    val applicationContext: Context,
    val domain: String,
    val mode: Mode,
    val logLevel: AttentiveLogLevel?,
) {
    enum class Mode {
        DEBUG,
        PRODUCTION,
    }

    @Volatile
    var userIdentifiers: UserIdentifiers = UserIdentifiers.Builder().build()
        private set

    fun updateUserIdentifiers(userIdentifiers: UserIdentifiers) {
        this.userIdentifiers = userIdentifiers
    }

    class Builder {
        private var context: Context? = null
        private var domain: String? = null
        private var mode: Mode? = null
        private var logLevel: AttentiveLogLevel? = null

        fun applicationContext(context: Context): Builder = apply { this.context = context }

        fun domain(domain: String): Builder = apply { this.domain = domain }

        fun mode(mode: Mode): Builder = apply { this.mode = mode }

        fun logLevel(logLevel: AttentiveLogLevel): Builder = apply { this.logLevel = logLevel }

        fun build(): AttentiveConfig = AttentiveConfig(
            applicationContext = checkNotNull(context) { "applicationContext must be set" },
            domain = checkNotNull(domain) { "domain must be set" },
            mode = checkNotNull(mode) { "mode must be set" },
            logLevel = logLevel,
        )
    }
}
