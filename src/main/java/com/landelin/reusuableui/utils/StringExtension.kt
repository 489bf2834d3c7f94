package com.landelin.reusuableui.utils

import androidx.compose.ui.graphics.Color

/**
 * Parses a hex color string to a Compose [Color], or returns null if the format is invalid.
 * Strictly accepts only 6-digit hex (e.g. "#FF0001").
 */
internal fun parseHexColor(hex: String?): Color? {
    // Rejects 8-digit #AARRGGBB and names like "red", which parseColor itself would accept.
    val regex = Regex("^#[0-9a-fA-F]{6}$")
    if (hex.isNullOrBlank() || !regex.matches(hex.trim())) return null
    return runCatching {
        Color(android.graphics.Color.parseColor(hex.trim()))
    }.getOrNull()
}

/**
 * This string as a Compose [Color] when it is a 6-digit hex color ("#757575"), otherwise null
 * (e.g. for an image location).
 */
fun String?.toColorOrNull(): Color? = parseHexColor(this)
