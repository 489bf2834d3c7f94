/*
 * Holds three separator strings, comma, semicolon and pipe, each exposed as value.
 */
package com.landelin.analytics

internal enum class Delimiters(val value: String) {
    First(","),
    Second(";"),
    Third("|");
}
