/*
 * Implements DeeplinkManager by passing most calls straight to a DeeplinkIntegrator and adding its
 * own URL checks and link data. It remembers a current URL set through setCurrentUrl.
 * getDeepLinkData classifies the link and takes a path from that URL, or from the integrator's
 * initial URL when none is set. reset clears both.
 */
package com.landelin.core.deeplink

import android.app.Activity
import android.content.Intent
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R

class DeeplinkManagerImp(
    private val integrator: DeeplinkIntegrator,
    resourceProvider: ResourceProvider,
): DeeplinkManager {
    private val baseUrlRegex: Regex
    private val pathRegex: Regex
    private var currentUrl: String? = null

    init {
        // Only http or https followed directly by the configured domain matches, optionally with a
        // path; validateUrl returns an empty string for any other URL.
        baseUrlRegex = Regex("^(https?://)${resourceProvider.getString(R.string.domain)}(/.*)?$")
        pathRegex =  Regex("/[pcfs]/.*|/(nav)/.*|/(rc)/.*|/(Favorites)/shared/.*|(account)|(move)|(cart)|(scheduler)")
    }

    override fun reset() {
        integrator.reset()
        currentUrl = null
    }

    override suspend fun resolveUrl(url: String): Any {
        return integrator.resolveUrl(url)
    }

    override fun onResume() {

    }

    override fun validateUrl(url: String): String {
        return if (!baseUrlRegex.matches(url)) "" else url
    }

    override fun clearPending() {
        integrator.clearPending()
    }

    override fun getDeepLinkData(): DeepLinkData {
        return if (integrator.hasAnalytics()){
            DeepLinkData.DeeplinkUrlWithAnalytics(
                sanitizedDeepLinkUrl = getDeeplinkPath(),
                analyticsData = integrator.getAnalyticsSource()
            )
        } else {
            // Without analytics, a current URL containing "/shortcut" is reported as a shortcut
            // link, and anything else as a plain link.
            if(currentUrl?.contains("/shortcut") == true)
                DeepLinkData.DeeplinkUrlForShortcuts(sanitizedDeepLinkUrl = getDeeplinkPath())
            else
                DeepLinkData.DeeplinkUrlWithoutAnalytics(sanitizedDeepLinkUrl = getDeeplinkPath())
        }
    }

    override fun handleIntent(
        activity: Activity,
        intent: Intent
    ) {
        integrator.handleIntent(activity, intent)
    }

    override fun handleSplashIntent(activity: Activity, intent: Intent, url: String) {
        integrator.handleSplashIntent(activity, intent, url)
    }

    override fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    override suspend fun createDeepLink(url: String): String {
        // Falls back to the given url when the integrator returns null.
        return integrator.generateDeeplink(url) ?: url
    }

    private fun getDeeplinkPath(): String? {
        val initialUrl = integrator.getInitialUrl()
        // A non-empty current URL takes priority over the initial URL; null results when the
        // chosen URL has no pattern match.
        return if (!currentUrl.isNullOrEmpty())
            pathRegex.find(currentUrl ?: "")?.value
        else
            initialUrl?.let { pathRegex.find(it)?.value }
    }
}
