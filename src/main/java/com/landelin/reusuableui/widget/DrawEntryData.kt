/*
 * Pairs an optional header string with a required, non-null account email.
 */
package com.landelin.reusuableui.widget

data class DrawEntryData(
    val headerTittle: String?,
    val accountEmail: String
)
