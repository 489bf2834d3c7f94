package com.landelin.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * One loyalty reward certificate of the rewards table, keyed by its in-store code; timestamp is
 * when it was stored.
 */
@Entity(tableName = "rewards")
data class RewardEntity(
    @PrimaryKey @ColumnInfo(name = "in_store_code") val inStoreCode: String,
    @ColumnInfo(name = "issue_date") val issueDate: String,
    @ColumnInfo(name = "expiration_date") val expirationDate: String,
    @ColumnInfo(name = "is_redeemed") val isRedeemed: Boolean,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    val amount: Double,
    @ColumnInfo(name = "online_code") val onlineCode: String,
    val timestamp: LocalDateTime,
)
