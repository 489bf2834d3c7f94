/*
 * Returns the same captured MutableState instance on every call.
 */
package com.landelin.shop.widget

import androidx.compose.runtime.MutableState

internal class SkuCardStateProvider(
    private val state: MutableState<*>,
) : () -> MutableState<*> {
    override fun invoke() = state
}
