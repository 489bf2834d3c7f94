/*
 * One tracker subcategory, stored in trackers.sub_categories as an element of a JSON list; every
 * field is nullable.
 */
package com.landelin.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class SubcategoriesDB(
    val iconUrl: String?,
    val sequenceNo: Int?,
    @PrimaryKey val subCategoryId: Int?,
    val subCategoryName: String?,
)
