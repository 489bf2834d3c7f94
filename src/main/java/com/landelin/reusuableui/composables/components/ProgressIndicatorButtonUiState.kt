/*
 * Display state for a button that can show a loading indicator; every field has a default, so a
 * bare instance is idle, disabled and unclickable.
 */
package com.landelin.reusuableui.composables.components

data class ProgressIndicatorButtonUiState(
    val isLoading: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val text: String = "",
    val isEnabledTextColor: Int? = null,
    val buttonColors: ProgressIndicatorButtonColors? = null,
    val buttonDrawableResId: Int? = null,
    val isClickable: Boolean = false
)
