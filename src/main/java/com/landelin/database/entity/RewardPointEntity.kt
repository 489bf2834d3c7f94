package com.landelin.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One loyalty points transaction of the reward_points table. Dates are kept as the text the
 * service sends.
 */
@Entity(tableName = "reward_points")
data class RewardPointEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "transaction_header_id") val transactionHeaderId: Long,
    @ColumnInfo(name = "total_spent") val totalSpent: Double,
    @ColumnInfo(name = "total_points") val totalPoints: Int,
    @ColumnInfo(name = "reason_id") val reasonId: Int,
    val reason: String,
    @ColumnInfo(name = "transaction_type") val transactionType: String,
    @ColumnInfo(name = "store_number") val storeNumber: Int,
    @ColumnInfo(name = "store_name") val storeName: String?,
    @ColumnInfo(name = "transaction_date") val transactionDate: String,
    @ColumnInfo(name = "created_date") val createdDate: String,
    @ColumnInfo(name = "effective_date") val effectiveDate: String,
)
