package com.landelin.reusuableui.utils.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows an amount typed as cents digits ("1234") as dollars with two decimals ("$12.34"), while the
 * field keeps the digits. [title] names the amount (the field's label) for callers that read it.
 */
class DecimalsNumberVisualTransformation(
    val title: String = "",
    val titleText: String = title
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.filter { it.isDigit() }.trimStart('0')
        val padded = digits.padStart(3, '0')
        val formatted = if (text.text.isEmpty()) "" else "$" + padded.dropLast(2) + "." + padded.takeLast(2)
        val mapping = object : OffsetMapping {
            // The cursor always sits at the end of the amount: digits are only appended or removed.
            override fun originalToTransformed(offset: Int): Int = formatted.length
            override fun transformedToOriginal(offset: Int): Int = text.text.length
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
