/*
 * Centers a child vertically in its parent and ties the child's end edge to either another element
 * or the parent.
 */
package com.landelin.reusuableui.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AppBarRightActionIconConstraint(
    private val linkToReference: Boolean,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // When linkToReference is true, the child's end meets reference's start, so it sits just
        // before reference; when false, reference is ignored and the parent's end is used.
        scope.end.linkTo(
            if (linkToReference){
                reference.start
            }else{
                scope.parent.end
            }
        )
        scope.top.linkTo(
            scope.parent.top
        )
        scope.bottom.linkTo(
            scope.parent.bottom
        )
    }
}
