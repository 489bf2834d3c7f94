/*
 * Constrains a text item horizontally by its alignment and vertically by a visibility flag.
 * visibleState.value is read on each invocation, so the result follows the state's current value.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

private class AppBarConstrainTextAlignLambda(
    private val isStart: Boolean,
    private val textAlign: TextAlign,
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val visibleState: MutableState<Boolean>,
    private val skipEnd: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {

            // Only non-centered text with isStart set follows reference. Centered text always
            // spans from the parent's start to the parent's end.
            start.linkTo(
                if (isStart && textAlign != TextAlign.Center)
                    reference.end
                else
                    parent.start
            )

            if (textAlign != TextAlign.Center)
                end.linkTo(anchor)
            else
                end.linkTo(parent.end)

            // If the item is hidden or skipEnd is true, no vertical links are added. Otherwise it
            // is centered with a 2.dp bottom margin.
            if (visibleState.value && !skipEnd) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom, 2.dp)
            }
        }
    }
}
