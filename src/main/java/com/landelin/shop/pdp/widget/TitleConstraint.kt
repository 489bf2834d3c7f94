/*
 * Places the title after the radio button, letting it span vertically from the parent's top down
 * to the barrier above the subtitles.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class TitleConstraint(
    private val radioButton: ConstrainedLayoutReference,
    private val rowConstraints: ConstraintLayoutBaseScope.HorizontalAnchor
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(radioButton.end)
        scope.top.linkTo(scope.parent.top)
        // Linking the bottom to the subtitles' top barrier keeps the title above whichever
        // subtitle sits highest.
        scope.bottom.linkTo(rowConstraints)
    }

}
