/*
 * One tracking call: its kind, its name, and optional context data.
 */
package com.landelin.analytics

data class AnalyticsData(
    val type: AnalyticType,
    val data: String,
    val contextData: Map<String, Any>?,
)
