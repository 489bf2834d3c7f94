package com.landelin.analytics.di

import com.landelin.analytics.AnalyticsManager

/**
 * Classes can use this to provide the dependencies that analytics depends upon.
 **/
interface AnalyticsDependencyProvider {
    fun getAnalyticsManager(): AnalyticsManager
}
