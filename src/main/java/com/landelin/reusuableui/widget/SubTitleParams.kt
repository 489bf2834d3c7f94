package com.landelin.reusuableui.widget

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Text and formatting of an app bar subtitle; an empty [text] lets the title take the full width.
 */
data class SubTitleParams(
    val text: String = "",
    val textStyle: TextStyle = TextStyle.Default,
    val fontWeight: FontWeight? = null,
    val style: TextStyle = fontWeight?.let { textStyle.copy(fontWeight = it) } ?: textStyle,
    val textAlign: TextAlign = TextAlign.Start,
    val isHighlighted: Boolean = false,
    val isError: Boolean = false
)
