/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.melrifen.styliticsdata.util

class ReplacementsUtil {
    companion object
}
