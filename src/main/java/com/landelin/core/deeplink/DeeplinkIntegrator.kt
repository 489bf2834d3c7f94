package com.landelin.core.deeplink

import android.app.Activity
import android.content.Intent

/**
 * Contract for deep link processing and resolution
 */
interface DeeplinkIntegrator {
    /**
     * Resets the deep link state
     */
    fun reset()
    
    /**
     * Resolves a URL to its deep link destination
     * @param url The URL to resolve
     * @return The resolved destination
     */
    suspend fun resolveUrl(url: String): Any
    
    /**
     * Processes an incoming intent that may contain a deep link
     * @param activity The activity handling the intent
     * @param intent The intent containing deep link data
     */
    fun handleIntent(activity: Activity, intent: Intent?)

    /**
     * Splash variant of handleIntent that also receives the URL directly. DeeplinkManagerImp
     * forwards all three arguments unchanged and does not run validateUrl on the URL first.
     */
    fun handleSplashIntent(activity: Activity, intent: Intent?, url: String?)

    /**
     * Gets the initial deep link URL
     * @return The initial URL or null if there is none
     */
    fun getInitialUrl(): String?
    
    /**
     * Clears any pending deep link data
     */
    fun clearPending()
    
    /**
     * Checks if analytics data is available for the current deep link
     * @return true if analytics data is available
     */
    fun hasAnalytics(): Boolean
    
    /**
     * Gets the analytics source for the current deep link
     * @return The analytics source or null if not available
     */
    fun getAnalyticsSource(): String?

    /**
     * Creates a shareable deep link for the given URL
     * @param url The URL the link leads to
     * @return The generated link, or the given URL when no link could be made
     */
    suspend fun generateDeeplink(url: String?): String?
}
