package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class Subtitle2Constraint(
    private val radioButton: ConstrainedLayoutReference,
    private val zipCodeAction: ConstrainedLayoutReference,
    private val subTitle:ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Here top is tied to subTitle.bottom instead of the parent. The bottom side reaches the
     * parent's bottom, like the radio button and the zip action.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(radioButton.end)
        scope.end.linkTo(zipCodeAction.start)
        scope.top.linkTo(subTitle.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }

}
