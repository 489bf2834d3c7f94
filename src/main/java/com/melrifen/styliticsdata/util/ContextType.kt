/*
 * Maps the browsed and purchased contexts to the lowercase strings returned by getValue.
 */
package com.melrifen.styliticsdata.util

enum class ContextType(private val value: String) {
    BROWSED("browsed"),
    PURCHASED("purchased");

    fun getValue(): String {
        return value
    }
}
