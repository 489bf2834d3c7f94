/*
 * Builds a ripple configuration from the XML ripple_color resource with every alpha at 1.0f.
 * Callers provide configuration() through LocalRippleConfiguration.
 */
package com.landelin.reusuableui.composables.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.landelin.reusuableui.R

/**
 * Ripple look taken from the XML theme. Compose 1.7 replaced RippleTheme/LocalRippleTheme with
 * RippleConfiguration/LocalRippleConfiguration: provide [configuration] through
 * LocalRippleConfiguration.
 */
@Suppress("MaxLineLength")
object XmlRippleTheme {

    @Composable
    fun defaultColor() = colorResource(R.color.ripple_color)

    @Composable
    fun rippleAlpha(): RippleAlpha = rippleAlpha

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun configuration(): RippleConfiguration = RippleConfiguration(defaultColor(), rippleAlpha())

    /**
     * All four state alphas are 1.0f, so no interaction state scales down the color's opacity.
     */
    private val rippleAlpha = RippleAlpha(1.0f, 1.0f, 1.0f, 1.0f)
}
