package com.landelin.core.deeplink

import androidx.annotation.Keep

/**
 * Represents parsing results of a deep link and corresponding analytics data.
 */
@Keep
sealed class DeepLinkData {
    /**
     * Deep link together with its analytics data.
     */
    data class DeeplinkUrlWithAnalytics(val sanitizedDeepLinkUrl: String?, val analyticsData : String?) : DeepLinkData()

    /**
     * Deep link without any analytics data.
     */
    data class DeeplinkUrlWithoutAnalytics(val sanitizedDeepLinkUrl: String?) : DeepLinkData()

    /**
     * Deep link that comes from an app shortcut.
     */
    data class DeeplinkUrlForShortcuts(val sanitizedDeepLinkUrl: String?) : DeepLinkData()
}
