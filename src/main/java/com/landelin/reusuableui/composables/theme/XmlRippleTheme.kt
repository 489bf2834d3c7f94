package com.landelin.reusuableui.composables.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.landelin.reusuableui.R

@Suppress("MaxLineLength")
object XmlRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = colorResource(R.color.ripple_color)

    @Composable
    override fun rippleAlpha(): RippleAlpha = rippleAlpha

    /**
     * Every interaction state uses alpha 1.0, so ripples draw at the full opacity of ripple_color.
     */
    private val rippleAlpha = RippleAlpha(1.0f, 1.0f, 1.0f, 1.0f)
}
