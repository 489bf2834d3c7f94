/*
 * Constraints for the divider: it spans the parent's full width, and its bottom is linked to the
 * top of the footer reference, so it sits directly above the footer.
 */
package com.landelin.account.guest

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GuestAccountConstrainDivider(
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(footerRef.top)
    }
    
}
