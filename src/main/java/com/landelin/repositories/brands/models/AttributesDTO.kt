/*
 * Nullable id and value pair, kept from shrinking so JSON mapping still works.
 */
package com.landelin.repositories.brands.models

import androidx.annotation.Keep

@Keep
data class AttributesDTO(
    val id: String?,
    val value: String?
)
