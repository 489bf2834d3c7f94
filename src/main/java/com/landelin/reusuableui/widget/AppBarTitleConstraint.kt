/*
 * Sets a title child's horizontal constraints from mode and isEndAnchor and gives it a
 * wrap-content width; it adds vertical links only when state holds true and isCompact is false.
 */
package com.landelin.reusuableui.widget

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

class AppBarTitleConstraint(
    private val isEndAnchor: Boolean,
    private val mode: Int,
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val state: MutableState<Boolean>,
    private val isCompact: Boolean
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The start edge follows reference.end only if isEndAnchor is true and mode is not 3; for
        // example, isEndAnchor=true with mode=3 gives parent.start.
        scope.start.linkTo(
            if (isEndAnchor){
                if (mode != 3){
                    reference.end
                }else{
                    scope.parent.start
                }

            }else{
                scope.parent.start
            }
        )
        // Mode 3 ties both edges to the parent, which centers the wrap-content title horizontally;
        // every other mode ends the title at anchor.
        scope.end.linkTo(
            if (mode != 3){
                anchor
            }else{
                scope.parent.end
            }
        )
        scope.width = Dimension.wrapContent
        // state.value is read on every invoke; when it is false, or when isCompact is true, no
        // vertical constraint is set here.
        if (state.value && !isCompact){
            scope.top.linkTo(
                scope.parent.top
            )
            scope.bottom.linkTo(
                scope.parent.bottom,
                margin = 2.dp
            )
        }
    }

}
