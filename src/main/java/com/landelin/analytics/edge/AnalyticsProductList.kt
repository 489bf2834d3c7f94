/*
 * Holds the id and value that AnalyticsCommerce emits; value defaults to 1.
 */
package com.landelin.analytics.edge

data class AnalyticsProductList(val id: String, val value: Int = 1)
