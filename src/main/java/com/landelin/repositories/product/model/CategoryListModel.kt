/*
 * Pairs a nullable category id with nullable CategoryDetailModel details.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class CategoryListModel(
    val categoryId: String?,
    val categoryDetails: CategoryDetailModel?
)
