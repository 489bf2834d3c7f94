/*
 * Pins an overlay across the full width of the parent and lines up its bottom edge with the bottom
 * of a given reference, so the overlay sits on that element's lower edge.
 */
package com.landelin.reusuableui.composables.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PreOrderOverlayConstrainBlock(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(reference.bottom)
        }
    }
}
