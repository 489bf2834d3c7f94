/*
 * Entity holding three nullable image URLs: large, medium and small.
 */
package com.landelin.database.entity

import androidx.room.Entity

@Entity
data class Images(
    val imageLargeUrl: String?,
    val imageMediumUrl: String?,
    val imageSmallUrl: String?,
)
