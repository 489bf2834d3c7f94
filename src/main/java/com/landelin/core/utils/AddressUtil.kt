/*
 * Splits a joined address into a street line and a unit line, and builds a two-line display form.
 */
package com.landelin.core.utils

class AddressUtil(addressList: List<String>) {
    val addressLine1: String
    val addressLine2: String
    val formattedAddress: String

    init {
        val fullAddress = addressList.joinToString(" ")
        val possibleSuffixes = listOf(" APT ", " STE ", " UNIT ", " # ")
        val foundSuffix = possibleSuffixes.firstOrNull { fullAddress.contains(it) }

        if (foundSuffix != null) {
            val suffixIndex = foundSuffix
            // Example: ["12 MAIN ST", "APT 4"] gives line1 "12 MAIN ST", line2 "APT 4" and
            // formatted "12 MAIN ST\nAPT 4".
            addressLine1 = fullAddress.substringBefore(suffixIndex)
            addressLine2 = fullAddress.replace(addressLine1, "").trim()
            formattedAddress = fullAddress.replace(suffixIndex, "\n${suffixIndex.trim()} ")
        } else {
            addressLine1 = fullAddress.trim()
            addressLine2 = ""
            formattedAddress = fullAddress.trim()
        }
    }
}
