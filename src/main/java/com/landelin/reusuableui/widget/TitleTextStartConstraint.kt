/*
 * Constraint block for the shimmer placeholder in TitleInlinedLayoutLambda. It links the
 * horizontal edges only for Center text alignment and links the vertical edges only when centering
 * is requested without full width.
 */
package com.landelin.reusuableui.widget

import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope

internal class TitleTextStartConstraint(
    private val textParams: TextParams,
    private val isCentered: Boolean,
    private val isFullWidth: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With any other alignment, neither horizontal side is linked.
            if (textParams.textAlign == TextAlign.Center) {
                start.linkTo(parent.start)
            }
            if (textParams.textAlign == TextAlign.Center) {
                end.linkTo(parent.end)
            }
            // Example: with isCentered true and isFullWidth false, top and bottom link to the
            // parent and the element is centered vertically. With isFullWidth true, the vertical
            // sides stay unlinked.
            if (isCentered && !isFullWidth) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        }
    }
}
