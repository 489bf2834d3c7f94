/*
 * Mutable nullable key and value; reassigning them also changes equals and hashCode.
 */
package com.landelin.repositories.product.model

import androidx.annotation.Keep

@Keep
data class FilterValueModel(
    var key: String?,
    var value: String?
)
