/*
 * Room table of favourite products keyed by eCode, so the separate id may repeat across rows.
 */
package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity
data class FavoriteProductsEntity(
    @PrimaryKey val eCode: String,
    val id: String,
    val createdTime: LocalDateTime
) : CreatedTime
