package com.landelin.reusuableui.composables.extensions

import androidx.compose.ui.Modifier

/**
 * Applies [block] to this modifier only when [condition] holds; otherwise returns it unchanged.
 */
fun Modifier.whenCondition(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(block(Modifier)) else this

/** The name other screens use for [whenCondition]: [block] is applied only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    whenCondition(condition, block)
