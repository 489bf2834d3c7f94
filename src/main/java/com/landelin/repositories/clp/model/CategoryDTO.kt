/*
 * Top-level backend response wrapper whose category list may be null.
 */
package com.landelin.repositories.clp.model

import androidx.annotation.Keep

@Keep
data class CategoryDTO(
        val categories: List<CategoryItemDTO>?
)
