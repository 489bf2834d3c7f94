/*
 * Flips the shared Boolean state on every call, so composables that read it recompose with
 * visibility toggled.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.runtime.MutableState

internal class AttributesListViewVisibilityToggle(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}
