/*
 * Declares lookups of app resources by id (dimensions, strings, quantity strings, flags, integers
 * and a colour); the formatting getString overload forwards to getFormattedString.
 */
package com.landelin.core.providers

interface ResourceProvider {
    fun getDimension(id: Int): Float
    fun getFormattedString(id: Int, vararg arguments: Any): String
    fun getColor(): Int
    fun getBoolean(id: Int): Boolean
    fun getQuantityString2(quantity: Int, vararg arguments: Any): String
    fun getInt(id: Int): Int
    fun getString(id: Int): String

    /** The string [id] formatted with [arguments]; the same as [getFormattedString]. */
    fun getString(id: Int, vararg arguments: Any): String = getFormattedString(id, *arguments)
    fun getQuantityString(id: Int, quantity: Int, vararg arguments: Any): String
    fun getPreferenceIds(): List<Int>
}
