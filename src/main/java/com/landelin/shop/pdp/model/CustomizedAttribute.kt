/*
 * Holds a name and value pair, also readable as attributeName and selectedOption.
 */
package com.landelin.shop.pdp.model

data class CustomizedAttribute(
    val name: String,
    val value: String
) {
    val attributeName: String get() = name

    val selectedOption: String get() = value
}
