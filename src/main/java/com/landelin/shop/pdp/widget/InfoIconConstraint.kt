/*
 * Constraint lambda that places the info icon just after the title's end and centres it vertically
 * on the title by linking both its top and bottom edges.
 */
package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InfoIconConstraint(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(title.end)
        scope.top.linkTo(title.top)
        scope.bottom.linkTo(title.bottom)
    }


}
