/*
 * Builds the horizontal constraints for a bar element: the leading-icon flag, the text alignment
 * and the centered flag decide its start anchor, its end anchor and the gaps. Vertical centering
 * in the parent is added last, and only while visibleState is true and suppressBarrier is false.
 * visibleState is read again on every invoke.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class AppBarLeadingConstraints(
    private val leadingIcon: Boolean,
    private val textAlign: TextAlign,
    private val centered: Boolean,
    private val anchorIndex: Int?,
    private val anchorRef: ConstrainedLayoutReference,
    private val fallbackRef: ConstrainedLayoutReference,
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val visibleState: MutableState<Boolean>,
    private val suppressBarrier: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Extra spacing is only applied when the title is centered
        val startGap = if (leadingIcon && textAlign == TextAlign.Center) {
            16.dp
        } else {
            0.dp
        }

        // For example, centered=true, leadingIcon=false and Center give a 24.dp end gap. Any other
        // combination gives 0.dp.
        val endGap = if (centered && leadingIcon.not() && textAlign == TextAlign.Center) {
            24.dp
        } else {
            0.dp
        }

        // A non-null anchorIndex always wins and links the start to anchorRef. Otherwise an
        // uncentered element starts at the parent, and a centered one starts after fallbackRef.
        scope.start.linkTo(
            if (anchorIndex != null) {
                anchorRef.end
            } else if (centered.not()) {
                scope.parent.start
            } else {
                fallbackRef.end
            },
            startGap
        )

        scope.end.linkTo(
            if (leadingIcon) {
                startAnchor
            } else {
                scope.parent.end
            },
            endGap
        )

        scope.width = Dimension.fillToConstraints

        // The early return leaves the element with no vertical constraints.
        if (visibleState.value.not() || suppressBarrier) return
        scope.centerVerticallyTo(scope.parent)
    }
}
