package com.melrifen.styliticsdata.util

/**
 * Declares no members or constructor parameters, so instances carry no state.
 */
class DateTimeUtils
