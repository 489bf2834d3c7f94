/*
 * Formats and checks US phone numbers with libphonenumber and Android's PhoneNumberUtils. Both
 * formatters first reduce the input to its digits, then parse it as a US number. A number that
 * cannot be parsed yields an empty string instead of an exception. The validity check expects the
 * national layout that formatNational produces.
 */
package com.landelin.core.utils

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

class PhoneUtilsImp : PhoneUtils {

    override fun formatNational(unformattedNumber: String): String {
        var formattedNumber = ""
        val strippedNumber =
            PhoneNumberUtil.normalizeDigitsOnly(unformattedNumber).toString()
        // Input with no digits skips parsing and returns the empty string.
        if (strippedNumber.isNotBlank()) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                formattedNumber = phoneUtil.format(
                    phoneUtil.parse(strippedNumber, "US"),
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL
                )
            } catch (e: NumberParseException) {
                //  improperly formatted number being passed in
            }

        }
        return formattedNumber
    }

    override fun isInvalidPhoneNumber(formattedPhoneNumber: String): Boolean {
        // The number counts as invalid unless the trimmed text is 14 characters long, such as
        // "(555) 123-4567". It must also hold exactly 10 digits and match Android's phone pattern.
        return formattedPhoneNumber.trim().length != 14 ||
                PhoneNumberUtils.normalizeNumber(formattedPhoneNumber.trim()).length != 10 ||
                !Patterns.PHONE.matcher(formattedPhoneNumber.trim()).matches()
    }

    override fun formatRfc3966(unformattedNumber: String): String {
        var formattedNumber = ""
        // Unlike formatNational, only an empty string is skipped here; input made only of
        // non-digits still goes on to parse.
        if (unformattedNumber.isNotEmpty()) {
            val strippedNumber =
                PhoneNumberUtil.normalizeDigitsOnly(unformattedNumber).toString()
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                // The RFC3966 form is a tel: URI, for example tel:+1-555-123-4567.
                formattedNumber = phoneUtil.format(
                    phoneUtil.parse(strippedNumber, "US"),
                    PhoneNumberUtil.PhoneNumberFormat.RFC3966
                )
            } catch (e: NumberParseException) {
                //  improperly formatted number being passed in
            }

        }
        return formattedNumber
    }
}
