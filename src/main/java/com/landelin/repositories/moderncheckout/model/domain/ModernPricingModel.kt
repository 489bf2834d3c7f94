/*
 * Order pricing totals: totalUnit and totalDiscounts are kept as strings, while shipping, tax and
 * total are doubles.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernPricingModel(
        val currency: String,
        val totalUnit: String,
        val totalShipping: Double,
        val totalTax: Double,
        val totalDiscounts: String,
        val total: Double
)
