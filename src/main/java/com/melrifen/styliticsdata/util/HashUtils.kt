package com.melrifen.styliticsdata.util

/**
 * Returns the MD5 digest of this string as 32 lowercase hex characters, the form in which
 * customer profile ids are sent.
 */
fun String.toMd5Hex(): String = toEncryptedValue()
