package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.landelin.reusuableui.R

/**
 * Text and formatting of an app bar title. [style] defaults to [textStyle]; [singleLine] marks a
 * title still loading, drawn as a shimmer block.
 */
data class TextParams(
    val text: String = "",
    val textStyle: TextStyle = TextStyle.Default,
    val fontWeight: FontWeight? = null,
    val style: TextStyle = fontWeight?.let { textStyle.copy(fontWeight = it) } ?: textStyle,
    val textAlign: TextAlign = TextAlign.Start,
    val isCenterTitle: Boolean = textAlign == TextAlign.Center,
    val maxLines: Int = 1,
    val singleLine: Boolean = false,
    @ColorRes val resId: Int = R.color.toolbar_title_text
)
