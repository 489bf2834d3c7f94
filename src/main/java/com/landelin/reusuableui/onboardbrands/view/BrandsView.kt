package com.landelin.reusuableui.onboardbrands.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview lets Compose tooling render this function; its body emits nothing.
 */
@Preview
@Composable
fun composableLambda() {
}
