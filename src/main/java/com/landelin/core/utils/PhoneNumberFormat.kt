package com.landelin.core.utils

/**
 * US national form of a typed phone number: "5551234567" gives "(555) 123-4567"; "" when the
 * string holds no digits or can't be read as a number.
 */
fun String.formatPhoneNumber(): String = PhoneUtilsImp().formatNational(this)
