/*
 * Prepends value with a comma, and an empty value keeps the receiver, so "3" with "1,2" gives
 * "1,2,3".
 */
package com.melrifen.styliticsdata.util

fun String?.mergeCommaSeparated(value: String): String? {
    var newStringList = this
    if (value.isNotEmpty()) {
        newStringList =
            if (this != null) value + "," + this else
                value
    }
    return newStringList
}
