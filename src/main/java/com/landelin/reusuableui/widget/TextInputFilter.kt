/*
 * Replaces the text being inserted with a filtered copy chosen by mode.
 */
package com.landelin.reusuableui.widget

import android.text.InputFilter
import android.text.Spanned

class TextInputFilter(val mode: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return when (mode) {
            // Keeps only ASCII letters, digits and spaces, so "a-b 1!" becomes "ab 1".
            0 -> source.subSequence(start, end).toString().replace(Regex("[^A-Za-z0-9 ]"), "")
            // Keeps only digits, so "12-3a" becomes "123".
            1 -> source.subSequence(start, end).toString().replace(Regex("[^0-9]"), "")
            else -> { // Surrogate character removal
                val sb = StringBuilder()
                for (i in start until end) {
                    // Any other mode drops every surrogate char, so both halves of a surrogate
                    // pair are removed. The result is never null, so the inserted text is always
                    // replaced by this copy.
                    if (Character.getType(source[i]) != Character.SURROGATE.toInt()) {
                        sb.append(source[i])
                    }
                }
                sb
            }
        }
    }
}
