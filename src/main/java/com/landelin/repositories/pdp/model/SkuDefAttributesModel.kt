/*
 * SKU attribute option with mutable availability and description state.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep

@Keep
data class SkuDefAttributesModel(
    val name: String,
    val value: String,
    val thumbnail: String,
    var isAvailable: Boolean = true,
    var contentDescription: String = "",
    val isDisplayable: Boolean = true
) {
    fun isColor() = name.contains("Color")

    /**
     * Any name matching this also satisfies isColor, since it contains "Color".
     */
    fun isTextColor() = name.contains("Text Color")
}
