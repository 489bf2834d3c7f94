package com.melrifen.styliticsdata.config

import com.landelin.repositories.R

/**
 * Sealed class representing possible data apis host URLs.
 */
sealed class DataApisHost {
    /**
     * Production [DataApisHost].
     */
    object Production : DataApisHost()

    /**
     * Staging [DataApisHost].
     */
    object Staging : DataApisHost()

    /**
     * Custom [DataApisHost], accepts host value to be set explicitly.
     */
    data class Custom(val host: String?) : DataApisHost()

    /**
     * Only Custom can produce null.
     */
    companion object {
    /**
     * Generates host url based on configured [dataApisHost]
     * @param dataApisHost Allows to specify host url.
     * @return Returns the host name for [dataApisHost]
     */
        fun getHostUrl(dataApisHost: DataApisHost): String? {
            // Exhaustive over the sealed class, so adding a subclass requires a branch here.
            // Custom hosts are returned unchanged, possibly null.
            return when (dataApisHost) {
                Production -> ConfigManager.getAppContext()?.getString(R.string.melrifen_data_apis_url)
                Staging -> ConfigManager.getAppContext()?.getString(R.string.melrifen_data_apis_staging_url)
                is Custom -> dataApisHost.host
            }
        }
    }

}
