package com.landelin.reusuableui.widget

import androidx.annotation.ColorRes
import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp
import com.landelin.reusuableui.R

/**
 * Bar-level settings of the compact toolbar: background and content colour resources and the
 * elevation.
 */
data class TopAppBarParams(
    @ColorRes val backgroundColor: Int = R.color.colorTextToolbar,
    @ColorRes val titleColor: Int = R.color.colorTitleTextToolbar,
    val elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    val backgroundResId: Int get() = backgroundColor
    val titleResId: Int get() = titleColor
}
