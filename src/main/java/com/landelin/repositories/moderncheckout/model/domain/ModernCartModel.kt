/*
 * Holds the cart's item list, which may be null, and whether PayPal can be used.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernCartModel(
    val items: List<ModernItemModel>?,
    val isPaypalEligible: Boolean
)
