/*
 * Holds a points balance, gold flag and current-year sales, plus an optional customer id and tier
 * expiration.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep

@Keep
data class PointsSummary(
	val currentPointBalance: Double,
	val isGold: Boolean,
	val currentYearSales: Double,
	val masterCustomerId: String?,
	val tierExpiration: String?
) {
}
