/*
 * Holds one defining product attribute, with a derived size check.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

@Keep
data class ProductDefAttributesModel(
    val identifier :Int,
    val values :String,
    val name :String,
    val swatches :String,
){
    /**
     * Case-insensitive substring match, so "Shoe Size" also counts.
     */
    val isSizeAttribute: Boolean
        get() = this.name.contains("size", ignoreCase = true)
}
