package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

/**
 * A defining (colour, size) or descriptive attribute as the product service sends it.
 */
@Keep
data class ProductAttributeDTO(
    val identifier: String? = null,
    val name: String? = null,
    val value: String? = null,
    val isDisplayable: Boolean? = null,
)
