package com.landelin.core.utils

import android.util.Patterns

/**
 * Checks e-mail addresses typed into contact forms. The other names are the ones other screens call
 * for the same check.
 */
class EmailUtils {

    /** "name@example.com" is valid; null, blank or anything without the name@domain form is not. */
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValid(email: String?): Boolean = isValidEmail(email)

    fun isEmailValid(email: String?): Boolean = isValidEmail(email)
}
