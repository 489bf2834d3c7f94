package com.landelin.core.utils

/**
 * Formats and checks US phone numbers. The other names are the ones other screens call for the
 * same three operations.
 */
interface PhoneUtils {
    /** "5551234567" gives "(555) 123-4567"; "" when there are no digits. */
    fun formatNational(unformattedNumber: String): String

    /** True unless the number has the national form "(555) 123-4567" with ten digits. */
    fun isInvalidPhoneNumber(formattedPhoneNumber: String): Boolean

    /** "5551234567" gives "tel:+1-555-123-4567", for dialing; "" for an empty number. */
    fun formatRfc3966(unformattedNumber: String): String

    fun formatPhone(unformattedNumber: String): String = formatNational(unformattedNumber)

    fun formatPhoneNumber(unformattedNumber: String): String = formatNational(unformattedNumber)

    /** Brings a typed number into the national form that [isInvalidPhone] checks. */
    fun normalizePhone(unformattedNumber: String): String = formatNational(unformattedNumber)

    fun isInvalid(formattedPhoneNumber: String): Boolean = isInvalidPhoneNumber(formattedPhoneNumber)

    fun isInvalidPhone(formattedPhoneNumber: String): Boolean = isInvalidPhoneNumber(formattedPhoneNumber)

    fun getCallablePhoneNumber(unformattedNumber: String): String = formatRfc3966(unformattedNumber)
}
