/*
 * Composable lambda that holds a Modifier and renders ShimmerView with it each time it is invoked.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ShimmerViewLambda(val modifier: Modifier, private val changedFlags: Int): @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        ShimmerView(modifier)
    }
}
