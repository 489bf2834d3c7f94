/*
 * Constraint block for the title Text. It always spans the parent horizontally and adds vertical
 * centering only when centering is requested without full width.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class TitleWidthConstraint(
    private val isCentered: Boolean,
    private val isFullWidth: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sets the width to the span between the start and end links above,
            // so both links are needed to bound the ellipsized text.
            width = Dimension.fillToConstraints
            if (isCentered && !isFullWidth) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }
    }
}
