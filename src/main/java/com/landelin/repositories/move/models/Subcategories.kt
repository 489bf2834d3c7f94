/*
 * Holds one subcategory's icon URL, order number, id and name, all nullable.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep

@Keep
data class Subcategories(
    val iconUrl: String?,
    val sequenceNo: Int?,
    val subCategoryId: Int?,
    val subCategoryName: String?
)
