/*
 * Picks the values of selected options, and joins strings into one comma-separated line.
 */
package com.landelin.account.authenticated.preferences.util

import com.landelin.repositories.preferences.repository.models.Option

class PreferenceUtil {

    companion object {
        fun selectedNames(options: List<Option?>?): List<String> {
            return options?.filter { it?.selected == true }?.mapNotNull { it?.value } ?: emptyList()
        }

        fun joinValues(values: List<String>): String {
            // For ["a", "b"] this gives "a, b"; any square brackets inside the values are stripped
            // too.
            return values.toList().joinToString().replace("[", "").replace("]", "")
        }
    }
}
