package com.landelin.shop.pdp.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * All three links are taken from title, so the icon moves with the title.
 */
class InfoIconConstraint(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.d.a(title.d)
        scope.e.a(title.c)
        scope.g.a(title.e)
    }


}
