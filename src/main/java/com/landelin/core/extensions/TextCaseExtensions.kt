package com.landelin.core.extensions

import java.util.Locale

/**
 * Each word with its first letter upper case and the rest lower case: "NEW YORK city" gives
 * "New York City". Null gives "".
 */
fun String?.toTitleCase(): String =
    this.orEmpty().lowercase(Locale.getDefault()).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
    }

@JvmName("titleCaseOf")
fun toTitleCase(text: String?): String = text.toTitleCase()
