/*
 * Acts as the SDK's static entry point. initialize runs once and stores the config and application
 * in ConfigManager. It then installs the crash handler, sends device metrics and clears the stored
 * browsing and purchase tables when the configuration changed. Last, it registers for app start
 * and fetches the experience config. The suspend functions forward their arguments to Repository.
 * fetchOutfits first requires a non-empty config string. A second initialize call throws, so the
 * other steps never run twice.
 */
package com.melrifen.styliticsdata

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.datastore.StoredDataManager
import com.melrifen.styliticsdata.logger.LogType
import com.melrifen.styliticsdata.logger.Logger
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import com.melrifen.styliticsdata.model.MelrifenConfig
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.model.engagements.EngagementsTrackingInfo
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.repository.Repository
import com.melrifen.styliticsdata.util.AppLifecycleListener
import com.melrifen.styliticsdata.util.DeviceMetricsManager
import com.melrifen.styliticsdata.util.DoNotTrackManager
import com.melrifen.styliticsdata.util.SharedPrefUtil
import com.melrifen.styliticsdata.util.MelrifenCrashLogger

class MelrifenData {
    companion object {
        /**
         * Configure SDK
         *
         * @param application app application instance (required)
         * @param config      sdk config reference
         */
        fun initialize(application: Application, config: MelrifenConfig) {
            // ConfigManager.config acts as the "already initialized" flag; the error is logged
            // only when a console logger exists, but the exception is thrown either way.
            if (ConfigManager.config != null) {
                if (Logger.getConsoleLogger() != null) {
                    Logger.log(
                        "Already configured, can’t be initialized again.",
                        Throwable(),
                        LogType.ERROR
                    )
                }
                throw RuntimeException("Already configured, can’t be initialized again.")
            }

            // Set before the later steps, so once this line has run, any further initialize call
            // fails the guard above, even if a later step throws.
            ConfigManager.config = config
            ConfigManager.application = application

            //crash logger
            if (!MelrifenCrashLogger.crashReportPending && !DoNotTrackManager.isDoNotTrackEnabled) {
                // The handler that was the default before this call is passed into the new one.
                Thread.setDefaultUncaughtExceptionHandler(
                    MelrifenCrashLogger.HandleUncaughtException(
                        Thread.getDefaultUncaughtExceptionHandler(),
                    )
                )
                MelrifenCrashLogger.crashReportPending = true
                SharedPrefUtil.prefs?.getString("crash_log", null)
                    ?.let { MelrifenCrashLogger.sendCrashReport(it) }
            }

            //device metrics
            DeviceMetricsManager.sendDeviceMetrics()

            //reset db
            val configString: String = ConfigManager.getConfigString()
            // When prefs is null, savedConfig is null and never equals configString, so the tables
            // are cleared on every initialize.
            val savedConfig: String? = SharedPrefUtil.prefs?.getString("client", "")
            // A changed or never-saved client string empties both tables and saves the new string,
            // so rows from another configuration are not kept.
            if (savedConfig != configString) {
                val storedDataManager = StoredDataManager()
                storedDataManager.database?.let { database ->
					database.readableDatabase?.let { db ->
						db.execSQL("DELETE FROM browsed_items")
						db.execSQL("DELETE FROM purchased_items")
					}
				}
                SharedPrefUtil.prefs?.edit()?.also {
                    it.putString("client", configString)
                    // apply writes the preference asynchronously; the comparison above has already
                    // been made by then.
                    it.apply()
                }
            }

            //fetch experience config
            AppLifecycleListener.registerForAppLifecycleEvents(Lifecycle.Event.ON_START)
            // Called after the ON_START lifecycle registration on the line above.
            ExperienceConfigManager.fetchExperiencesConfig()

            if (Logger.getConsoleLogger() != null) {
                Logger.log("SDK Configuration $config", null, LogType.DEBUG)
            }
        }

        suspend fun fetchCrashes(params: LinkedHashMap<String, Any>, completion: (NetworkResponse<Unit>) -> Unit) {
            // Passes the request map and completion straight to Repository.crashes.
            Repository.crashes(crashesRequest = params, callback = completion)
        }

        suspend fun trackEngagements(
            trackData: EngagementsTrackingInfo,
        ) {
            // The empty callback discards the result of the engagements call.
            Repository.engagements(engagements = trackData, callback = {})
        }

        suspend fun fetchOutfits(params: Map<String, Any>, completion: (NetworkResponse<Outfits>) -> Unit) {
            // Throws before any network call when the config string is empty.
            if (ConfigManager.getConfigString().isEmpty()) {
                throw RuntimeException("Client name should not be empty.")
            } else {
                Repository.outfits(params, false, completion)
            }
        }
    }
}
