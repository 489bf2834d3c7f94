package com.landelin.core.deeplink

import android.app.Activity
import android.content.Intent
import com.landelin.golfgalaxy.SplashActivity

interface DeeplinkManager {
    companion object

    fun reset()
    suspend fun resolveUrl(url: String) : Any
    fun onResume()
    /**
     * Returns an empty string, never null, for a rejected URL, so callers test for emptiness.
     */
    fun validateUrl(url: String): String
    fun clearPending()
    fun getDeepLinkData(): DeepLinkData
    fun handleIntent(activity: Activity, intent: Intent)
    fun handleSplashIntent(activity: SplashActivity, intent: Intent, url: String)
    fun setCurrentUrl(url: String)
}
