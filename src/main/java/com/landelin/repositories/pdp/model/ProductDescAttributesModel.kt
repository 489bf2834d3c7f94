/*
 * Holds one descriptive attribute, with flags derived from its name and value.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

@Keep
data class ProductDescAttributesModel(
    val identifier :String,
    val displayable :Boolean,
    val name :String,
    val value :String,
) {

    val isApeExclusiveAttribute: Boolean
        get() = this.name.contains("APE Exclusive",true)

    val isBrandAttribute: Boolean
        get() = this.name.contains("Brand",true)

    /**
     * The name match ignores case, but the value must equal the literal exactly, case included.
     */
    val isNikeExclusiveAttribute: Boolean
        get() = this.isApeExclusiveAttribute && this.value == "Nike APE Exclusive"
}
