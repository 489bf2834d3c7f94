/*
 * Reads and parses values from the default Firebase Remote Config instance and keeps that instance
 * current. initialize() sets bundled defaults, starts a fetch-and-activate and registers a live
 * listener that activates new values as they arrive, so reads see the defaults until fetched
 * values become active. Live update failures go to the performance monitor instead of being
 * thrown.
 */
package com.landelin.core.remote_config

import com.landelin.core.R
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

import kotlin.reflect.KClass

class RemoteConfigProviderImp(
    private val performanceMonitor: ApplicationPerformanceMonitor
) : RemoteConfigIntegrator {
    override fun enableDebug() {
        Firebase.remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                // The settings task is not awaited, so the shorter interval takes effect
                // asynchronously.
                minimumFetchIntervalInSeconds = 60L
            }
        )
    }

    override fun getConfigObject(id: String, clazz: KClass<*>): Any? {
        // Returns null when the stored value is missing or cannot be parsed
        val remoteConfig = try {
            // A new Gson parses the key's currently active string into clazz; any exception, such
            // as malformed JSON, is caught below.
            Gson().fromJson(Firebase.remoteConfig.getString(id), clazz.java)
        } catch (e: Exception) {
            null
        }
        return remoteConfig
    }

    fun initialize() {
        Firebase.remoteConfig.apply {
            setDefaultsAsync(R.xml.remote_config_defaults)

            // Not awaited, so values read right after start-up may still be the defaults.
            fetchAndActivate()

            addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // An update only makes new values available; activate() is needed before
                    // getString returns them.
                    Firebase.remoteConfig.activate()
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    // Logged with a fixed response code of 500 and the exception's message,
                    // whatever the failure was.
                    performanceMonitor.reportCustomEvent(
                        eventName = "Fetch Remote Config",
                        event = CustomPerformanceMonitorEvent.PerformanceEvent(
                            vendorName = "Firebase",
                            responseCode = 500,
                            errorMessage = error.message
                        )
                    )
                }
            })
        }
    }
}
