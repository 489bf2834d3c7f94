package com.melrifen.styliticsdata.config

import com.landelin.repositories.R

/**
 * Sealed class representing possible tracking apis host URLs.
 */
sealed class TrackingApisHost {
    /**
     * Production [TrackingApisHost].
     */
    object Production : TrackingApisHost()

    /**
     * Staging [TrackingApisHost].
     */
    object Staging : TrackingApisHost()

    /**
     * Custom [TrackingApisHost], accepts host value to be set explicitly.
     */
    data class Custom(val host: String?) : TrackingApisHost()

    /**
     * Production and Staging map to fixed host names.
     */
    companion object {
    /**
     * Generates host url based on configured [trackingApisHost]
     * @param trackingApisHost Allows to specify host url.
     * @return Returns the host name for [trackingApisHost]
     */
        fun getHostUrl(trackingApisHost: TrackingApisHost): String? {
            // Exhaustive over the sealed class; a new subclass needs a branch here. A Custom host
            // is returned as given, including null.
            return when (trackingApisHost) {
                TrackingApisHost.Production -> ConfigManager.getAppContext()?.getString(R.string.melrifen_tracking_apis_url)
                TrackingApisHost.Staging -> ConfigManager.getAppContext()?.getString(R.string.melrifen_tracking_apis_staging_url)
                is TrackingApisHost.Custom -> trackingApisHost.host
            }
        }
    }

}
