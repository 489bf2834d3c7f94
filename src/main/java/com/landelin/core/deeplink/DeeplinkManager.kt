/*
 * Declares the deep link operations the app calls: resetting, resolving, validating and creating
 * links, handling launch and splash intents, and reading the current link's data.
 */
package com.landelin.core.deeplink

import android.app.Activity
import android.content.Intent

interface DeeplinkManager {
    companion object

    fun reset()
    suspend fun resolveUrl(url: String) : Any
    fun onResume()
    fun validateUrl(url: String): String
    fun clearPending()
    fun getDeepLinkData(): DeepLinkData
    fun handleIntent(activity: Activity, intent: Intent)
    fun handleSplashIntent(activity: Activity, intent: Intent, url: String)
    fun setCurrentUrl(url: String)
    suspend fun createDeepLink(url: String): String
}
