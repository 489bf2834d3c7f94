package com.landelin.reusuableui.composables.extensions

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Applies [block] to this modifier only when [condition] holds; otherwise returns it unchanged.
 */
fun Modifier.whenCondition(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(block(Modifier)) else this

/** The name other screens use for [whenCondition]: [block] is applied only when [condition] holds. */
fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    whenCondition(condition, block)

/**
 * Outlines a selected tile: when [isSelected] holds, draws a 2dp [color] border with corners of
 * [cornerRadius] dp; otherwise returns this modifier unchanged.
 */
fun Modifier.selectedBorder(isSelected: Boolean, color: Color, cornerRadius: Int): Modifier =
    whenCondition(isSelected) { border(2.dp, color, RoundedCornerShape(cornerRadius.dp)) }

/** Applies [block] (e.g. a clickable wrapper) only when [condition] holds; otherwise returns this unchanged. */
fun Modifier.clickableIf(condition: Boolean, block: (Modifier) -> Modifier): Modifier =
    if (condition) block(this) else this
