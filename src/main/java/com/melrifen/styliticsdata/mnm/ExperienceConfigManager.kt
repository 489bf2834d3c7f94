/*
 * Fetches this device's experience assignments from the data API on an IO coroutine, caching the
 * map together with the fetch time. A failure schedules one retry five seconds later; if that
 * retry also fails, the object removes itself from the ON_START listeners. Lifecycle callbacks
 * refetch once the cache is an hour old, and a feature counts as in the experiment unless its
 * value is "control".
 */
package com.melrifen.styliticsdata.mnm

import androidx.lifecycle.Lifecycle

import com.melrifen.styliticsdata.config.ConfigManager
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.styliticsdata.network.RetrofitBuilder
import com.melrifen.styliticsdata.util.AppLifecycleListener
import com.melrifen.styliticsdata.util.DataApiType
import com.melrifen.styliticsdata.util.IAppLifeCycleListener
import com.melrifen.styliticsdata.util.SharedPrefUtil
import com.melrifen.styliticsdata.util.TrackingDataHandler

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ExperienceConfigManager : IAppLifeCycleListener {

    /**
     * Counts retries since the last success; the failure branch allows at most one, and success
     * resets it to 0.
     */
    @Volatile
    private var retryCount = 0

    fun fetchExperiencesConfig() {
        SharedPrefUtil.clearRequestData()
        CoroutineScope(Dispatchers.IO).launch {
            val dataApisRequest =
                RetrofitBuilder.dataApisRequest.value
            val dataApiResponse = dataApisRequest.fetchExperience(TrackingDataHandler.getOrCreateUuid(), ConfigManager.getConfigString())
            when (dataApiResponse) {
                is NetworkResponse.Success -> {
                    lastFetchTime = Date()
                    experiences = dataApiResponse.data
                    retryCount = 0
                }

                else -> {
                    // With retryCount 0 a retry runs 5000 ms later; if that retry fails,
                    // retryCount is 1 and the else branch runs.
                    if (retryCount < 1) {
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                synchronized(this@ExperienceConfigManager) {
                                    retryCount += 1
                                }
                                fetchExperiencesConfig()
                            }
                        }, 5 * 1000L)
                    } else {
                        // Stop refreshing on app start after the retry has failed too
                        val listeners = AppLifecycleListener.listenersByEvent
                        if (listeners.containsKey(Lifecycle.Event.ON_START)) {
                            listeners.getValue(Lifecycle.Event.ON_START).remove(this@ExperienceConfigManager)
                        }
                    }
                }
            }
        }
    }

    @Volatile
    var experiences: Map<String, Any> = mutableMapOf()
    @Volatile
    private var lastFetchTime: Date? = null
    private const val refreshIntervalHours = 1.0

    fun getExperience(dataApiType: DataApiType): String? {
        // Lowercasing lets a stored "Control" match the check in isInExperiment; a missing key
        // gives null.
        return experiences[dataApiType.getValue()]?.toString()?.lowercase()
    }

    private fun refreshIfStale() {
        val lastFetch = lastFetchTime
        // Before any successful fetch this is 0.0, so no refresh happens; 90 minutes elapsed gives
        // 1.5, which triggers a fetch.
        val elapsedHours = if (lastFetch == null) 0.0 else (Date().time - lastFetch.time) / (1000.0 * 60.0 * 60.0)
        if (elapsedHours >= refreshIntervalHours) {
            fetchExperiencesConfig()
        }
    }

    fun isInExperiment(dataApiType: DataApiType): Boolean {
        // Null from an absent key is not "control", so unknown types count as in the experiment.
        return getExperience(dataApiType) != "control"
    }

    override fun onLifeCycleEvent() {
        refreshIfStale()
    }
}
