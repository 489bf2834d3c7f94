/*
 * Declares Constants with only an empty companion object and no members.
 */
package com.melrifen.styliticsdata.util

class Constants {
    companion object
}
