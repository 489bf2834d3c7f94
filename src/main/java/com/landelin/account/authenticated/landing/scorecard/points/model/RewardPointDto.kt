/*
 * Holds one reward-points record: amount, points, reason, the store with nullable address fields,
 * and dates kept as unparsed strings.
 */
package com.landelin.account.authenticated.landing.scorecard.points.model

import androidx.annotation.Keep

@Keep
data class RewardPointDto(
    val pointId: Long,
    val transactionHeaderId: Long,
    val totalAmount: Double,
    val points: Int,
    val reasonId: Int,
    val reason: String,
    val transactionType: String,
    val storeNumber: Int,
    val storeName: String?,
    val streetAddress1: String?,
    val streetAddress2: String?,
    val streetAddress3: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val phoneNumber: String?,
    val transactionDate: String,
    val createdDate: String,
    val effectiveDate: String
)
