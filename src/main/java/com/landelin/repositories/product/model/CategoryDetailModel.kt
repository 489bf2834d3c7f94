/*
 * Holds a category's name, url and four image fields, all nullable.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class CategoryDetailModel(
    val name: String?,
    val url: String?,
    val thumbnail: String?,
    val topResultFullImage: String?,
    val topResultThumbnail: String?,
    val thumbnailImage: String?,
)
