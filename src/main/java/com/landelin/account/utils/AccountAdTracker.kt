package com.landelin.account.utils

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.ads.AdData
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks the account screens' native ad: one impression per shown ad (read from [adFlow] when the
 * content has scrolled far enough) and every click on it.
 */
class AccountAdTracker(
    private val analyticsManager: AnalyticsManager,
    private val adFlow: StateFlow<AdData?>
) {
    private var trackedAd: AdData? = null

    fun recordImpression() {
        val ad = adFlow.value ?: return
        if (trackedAd != ad) {
            trackedAd = ad
            analyticsManager.trackEvent("Account_Ad_Impression", mapOf("adTitle" to ad.title, "adUrl" to ad.clickUrl))
        }
    }

    fun trackClick(ctaUrl: String) {
        analyticsManager.trackEvent("Account_Ad_Click", mapOf("adUrl" to ctaUrl))
    }
}
