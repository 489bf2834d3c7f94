package com.landelin.database.entity

import androidx.room.Entity
import java.time.LocalDateTime

/**
 * Holds an eCode and id with a createdTime, tagged with CreatedTime.
 */
@Entity
data class FavoriteProductsEntity(
    val eCode: String,
    val id: String,
    val createdTime: LocalDateTime
) : CreatedTime
