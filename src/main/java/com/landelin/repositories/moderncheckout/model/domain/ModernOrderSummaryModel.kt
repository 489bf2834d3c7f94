/*
 * One order summary row with display text, amount, promo id and code, and flags; only
 * isInfoVisibility is a var, so it can change after creation.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernOrderSummaryModel(
    val type: String?,
    val displayText: String?,
    val displayAmount: String?,
    val removable: Boolean?,
    val informational: Boolean?,
    val promoId: String?,
    val promoCode: String?,
    var isInfoVisibility: Int?
)
