package com.landelin.shop.pdp.widget

/**
 * Three text lines and the personalized number, all held as plain strings.
 */
data class InputLinesValues(
        val lineOneText: String,
        val lineTwoText: String,
        val lineThreeText: String,
        val personalizedNumber: String)
