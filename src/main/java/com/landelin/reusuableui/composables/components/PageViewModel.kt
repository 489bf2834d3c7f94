package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R

/**
 * Look of a PageView: background colour resource, inner padding, and the spacing between the
 * body's children.
 */
data class PageViewModel(
    @ColorRes val backgroundColor: Int = R.color.reusable_ui_background,
    val padding: Dp = 16.dp,
    val spacing: Dp = 16.dp,
)
