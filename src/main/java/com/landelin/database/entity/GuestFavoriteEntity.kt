/*
 * Room table of a guest's favourite products keyed by partNumber, not catEntryId; prices are kept
 * as text and there is no timestamp.
 */
package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class GuestFavoriteEntity(
    val catEntryId: String,
    val productTitle: String,
    val listPrice: String,
    val wasPrice: String,
    val thumbnailImage: String,
    val colorSwatchCount: String,
    val colorVariants: ArrayList<*>,
    val thumbnailId: String,
    val badges: Int,
    @PrimaryKey val partNumber: String,
    val imageUrl: String,
)
