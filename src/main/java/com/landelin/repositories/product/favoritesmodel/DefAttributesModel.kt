package com.landelin.repositories.product.favoritesmodel

import androidx.annotation.Keep

/**
 * A defining attribute of a product, e.g. name "Color" with value "Red|Blue".
 */
@Keep
data class DefAttributesModel(
    val name: String? = null,
    val value: String? = null,
)
