/*
 * Constraints for the top content: it spans the parent from start to end and from the parent's top
 * down to the divider's top, and fillToConstraints makes its height fill exactly that gap.
 */
package com.landelin.account.guest

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class GuestAccountConstrainFirst(
    private val dividerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(dividerRef.top)
        scope.height = Dimension.fillToConstraints
    }
    
}
