// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served by any registry):
// only the members this app calls.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        /**
         * Checked but never used by this stub's FirebaseRemoteConfig, whereas Firebase throttles
         * fetches by it.
         */
        var minimumFetchIntervalInSeconds: Long = FirebaseRemoteConfig.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
            set(value) {
                require(value >= 0) { "Minimum interval between fetches has to be a non-negative number. $value is an invalid argument" }
                field = value
            }

        var fetchTimeoutInSeconds: Long = FirebaseRemoteConfig.DEFAULT_FETCH_TIMEOUT_IN_SECONDS
            set(value) {
                require(value >= 0) { "Fetch connection timeout has to be a non-negative number. $value is an invalid argument" }
                field = value
            }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
