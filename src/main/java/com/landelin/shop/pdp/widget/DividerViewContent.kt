/*
 * A composable wrapper that draws DividerView with no arguments or modifiers of its own.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

@Composable
fun DividerViewContent() {
    DividerView()
}
