package com.landelin.core.ads

import android.app.Application
import com.landelin.core.providers.ResourceProvider

/**
 * Connection to the ad network. The app is built without the Google Mobile Ads SDK (no registry
 * serves it), so this integration has no network to ask: it starts, and every request reports that
 * no ad was filled.
 */
class GoogleAdManagerIntegrator(
    private val application: Application,
    private val resourceProvider: ResourceProvider,
) {
    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initialize(): Boolean {
        isInitialized = true
        return true
    }

    fun loadAd(adUnitId: String): AdResult =
        if (!isInitialized) AdResult.OnAdFailed(adUnitId, "Ad network not initialized")
        else AdResult.OnAdFailed(adUnitId, "No fill: no ad network is available in this build")
}
