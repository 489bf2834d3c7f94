/*
 * One line item of a purchase payload. currencyCode defaults to USD and productAddMethod defaults
 * to mobile.
 */
package com.landelin.analytics.edge

data class AnalyticsPurchasedProduct(
    val SKU: String,
    val currencyCode: String = "USD",
    val name: String,
    val priceTotal: Double,
    val productAddMethod: String = "mobile",
    val quantity: Int,
    val unitOfMeasureCode: String = ""
)
