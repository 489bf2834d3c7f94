/*
 * Holds one suggested postal address and derives a street line from it.
 */
package com.landelin.core.tracker.model

import androidx.annotation.Keep

@Keep
data class SuggestAddress(
    val addressLine: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val country: String? = null,
    val unit: String? = null
) {
    fun getStreetLine(omitApt: Boolean? = false): String? {
        // This is the text before the first comma, or the whole line if there is no comma; a null
        // addressLine gives an empty string, not null.
        val streetLine = addressLine?.substringBefore(",") ?: ""
        if (omitApt == true && !unit.isNullOrEmpty()) {
            // Removes every occurrence of unit, so "12 Oak St Apt 4" with unit "Apt 4" becomes "12
            // Oak St". A null omitApt is treated as false.
            return streetLine.replace(unit, "").trim()
        }
        return streetLine
    }
}
