/*
 * Declares the two font families the styles draw from, where each FontWeight in mainFontFamily
 * maps to a separate font resource.
 */
package com.landelin.reusuableui.composables.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.landelin.reusuableui.R

val mainFontFamily = FontFamily(
    Font(R.font.walsheim_medium, FontWeight.Medium),
    Font(R.font.franklin_medium, FontWeight.SemiBold),
    Font(R.font.franklin_regular, FontWeight.Bold),
)

val accentFontFamily = FontFamily(
    Font(R.font.cocogoose, FontWeight.Medium)
)
