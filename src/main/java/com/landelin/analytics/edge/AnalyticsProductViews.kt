package com.landelin.analytics.edge

/**
 * value defaults to 1, and AnalyticsCommerce.toMap emits it beside id under the productViews key.
 */
data class AnalyticsProductViews(val id: String, val value: Int = 1)
