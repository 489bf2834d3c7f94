/*
 * Cleans typed text either for the personalization widget (variant 0) or for the product search
 * fragment (any other variant), casting target to the matching type.
 */
package com.landelin.shop.pdp.widget

import android.text.InputFilter
import android.text.Spanned
import com.landelin.shop.search.fragment.SearchProductFragment
import kotlin.text.Regex

class KeywordInputFilter(private val target: Any, private val variant: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return when (variant) {
            0 -> {
                (target as ProductPersonalizationWidget).let {
                    // Keeps letters, digits, space and & _ . ' ? ! $ # @, and returns the whole
                    // cleaned source in place of the typed chunk, so "Hi%!" becomes "Hi!".
                    source.toString().replace(Regex("[^A-Za-z0-9 &_.'?!\$#@]"), "")
                }
            }
            else -> {
                // the search view model is resolved before the keyword is cleaned
                (target as SearchProductFragment).viewModel.let {
                    // Drops every other character, then turns each plus into a space, so "a+b*c"
                    // becomes "a+bc" and then "a bc".
                    Regex("[^+/A-Za-z0-9-. ]").replace(source.toString(), "")
                        .replace("+", " ")
                }
            }
        }

    }
}
