/*
 * Room row for one favorites list, keyed by the integer id rather than the string listId, holding
 * its name, default and public flags, product count against its maximum, and creation time.
 */
package com.landelin.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity
data class FavoritesListEntity(
    @PrimaryKey
    val id: Int,
    val listId: String,
    val listName: String,
    val isDefaultList: Boolean,
    val maxProductCount: Int,
    val productCount: Int,
    val isPublic: Boolean,
    val accessToken: String,
    val createdTime: LocalDateTime
) : CreatedTime
