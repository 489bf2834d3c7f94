package com.evdedex.messaging.utils

/**
 * Example: a and b"c joined by "," give "a","b""c"; an empty collection gives an empty string.
 */
fun Collection<String>.joinToSQLString(delimiter: String): String {
    // Embedded double quotes are doubled so a value cannot end the quoted token early
    return joinToString(delimiter) { "\"${it.replace("\"", "\"\"")}\"" }
}
