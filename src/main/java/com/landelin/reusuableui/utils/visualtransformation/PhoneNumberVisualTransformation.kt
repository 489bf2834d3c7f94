/*
 * Formats the first ten characters of the field's text as a phone number. filter builds the
 * display string in one pass, and its offset mapping moves the cursor past the punctuation
 * inserted before each position.
 */
package com.landelin.reusuableui.utils.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows up to ten typed digits as a US phone number, "(555) 123-4567", while the field keeps the
 * plain digits.
 */
class PhoneNumberVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Only the first ten characters are shown. Later ones are neither displayed nor reachable
        // by the cursor.
        val digits = text.text.take(10)
        val out = StringBuilder()
        digits.forEachIndexed { i, c ->
            when (i) {
                0 -> out.append('(')
                3 -> out.append(") ")
                6 -> out.append('-')
            }
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceAtMost(digits.length)
                // Counts the punctuation before raw offset o. For example, o=4 gives 4+3=7, just
                // after the 1 in "(555) 1".
                val shift = when {
                    o == 0 -> 0
                    o <= 3 -> 1
                    o <= 6 -> 3
                    else -> 4
                }
                return (o + shift).coerceAtMost(out.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val t = offset.coerceAtMost(out.length)
                // The inverse count. t=5 sits after ")" and maps to 3, and t=10 sits after "-" and
                // maps to 6.
                val shift = when {
                    t <= 0 -> 0
                    t <= 4 -> 1
                    t == 5 -> 2
                    t <= 9 -> 3
                    else -> 4
                }
                return (t - shift).coerceIn(0, digits.length)
            }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
