/*
 * Caches the last ready ad for each ad unit id in a concurrent map. getAd() serves the cached ad
 * or falls back to requestAd(). requestAd() asks the integrator, stores ready ads and reports
 * failures as a custom event. bindLifecycle() empties the whole cache when a bound owner is
 * destroyed.
 */
package com.landelin.core.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * Requests ads through the integrator, keeps the last ad loaded for each ad unit, and reports
 * failed requests to the performance monitor.
 */
class AdManagerImp(
    private val integrator: GoogleAdManagerIntegrator,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : AdManager {

    private val loadedAds = ConcurrentHashMap<String, AdData>()

    override suspend fun initialize(): Boolean = integrator.initialize()

    override suspend fun requestAd(adUnitId: String): AdResult {
        val result = integrator.loadAd(adUnitId)
        // A failed request leaves any earlier ad for that unit in the map, so getAd() can still
        // return it.
        when (result) {
            is AdResult.OnAdReady -> loadedAds[adUnitId] = result.adData
            is AdResult.OnAdFailed -> performanceMonitor.reportCustomEvent(AD_REQUEST_FAILED, null)
        }
        return result
    }

    override suspend fun getAd(adUnitId: String): AdResult =
        loadedAds[adUnitId]?.let { AdResult.OnAdReady(it) } ?: requestAd(adUnitId)

    override fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Destroying any bound owner clears the ads of every unit, including those fetched
                // for other screens.
                loadedAds.clear()
            }
        })
    }

    private companion object {
        const val AD_REQUEST_FAILED = "AdRequestFailed"
    }
}
