/*
 * Wraps the brand name that AnalyticsDsg.toMap writes under brand.brand.
 */
package com.landelin.analytics.edge

data class AnalyticsBrand(val brand: String)
