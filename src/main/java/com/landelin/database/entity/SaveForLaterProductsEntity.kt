/*
 * Room row for one saved-for-later product, keyed by the string id, with its eCode, sku, and
 * update and creation times.
 */
package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity
data class SaveForLaterProductsEntity(
    val eCode: String,
    val sku: String,
    @PrimaryKey val id: String,
    val lastUpdated: LocalDateTime,
    val createdTime: LocalDateTime
) : CreatedTime
