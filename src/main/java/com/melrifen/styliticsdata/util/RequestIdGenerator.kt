/*
 * Holds one shared mutable list that accepts any values, including null.
 */
package com.melrifen.styliticsdata.util

object RequestIdGenerator {
    val requestIds = arrayListOf<Any?>()
}
