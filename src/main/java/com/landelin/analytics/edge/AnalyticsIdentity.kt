/*
 * Identity values for _dsg. A null athleteId is omitted from AnalyticsDsg's map.
 */
package com.landelin.analytics.edge

data class AnalyticsIdentity(val ECID: String, val athleteId: String?)
