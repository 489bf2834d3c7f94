/*
 * Bundles three text lines and a number text as plain strings.
 */
package com.landelin.shop.pdp.widget

data class InputLinesValues(
        val firstText: String,
        val secondText: String,
        val thirdText: String,
        val numberText: String)
