/*
 * Holds one product image path, which may be null.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

@Keep
data class ProductImageModel(
    val path: String?,
)
