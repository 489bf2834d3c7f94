/*
 * Holds a process-wide config and Application in companion fields and derives settings from them
 * with fallbacks: an empty client name, the Production data host and a timeout of 60. Any context
 * lookup needs application to be assigned first.
 */
package com.melrifen.styliticsdata.config

import android.app.Application
import android.content.Context
import com.melrifen.styliticsdata.model.MelrifenConfig

class ConfigManager {

    companion object {
        var config: MelrifenConfig? = null
        var application: Application? = null

        fun getConfigString(): String {
                return config?.clientName ?: ""
            }

        fun getAppContext(): Context? {
            val context = application
                ?: throw RuntimeException("Application context is required, please initialise it using MelrifenData.configure(this) method.")
            return context.applicationContext
        }

        /**
         * A null config, a null dataApisHost, or a host that resolves to null, such as
         * Custom(null), all fall back to the Production URL.
         */
        fun getDataApisUrl(): String? {
                val host = config?.dataApisHost?.let {
                    DataApisHost.getHostUrl(
                        it
                    )
                } ?: return DataApisHost.getHostUrl(DataApisHost.Production)
                return host
            }

        fun getCacheTimeout(): Long {
                return config?.timeout ?: 60
            }
    }


}
