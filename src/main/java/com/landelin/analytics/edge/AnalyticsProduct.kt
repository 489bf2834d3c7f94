/*
 * A product referenced by SKU, listed in the add-to-cart and remove-from-cart payloads.
 */
package com.landelin.analytics.edge

data class AnalyticsProduct(val SKU: String)
