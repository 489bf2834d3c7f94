/*
 * Places an element at the parent's start edge, with its top directly under one of three
 * references, chosen by two shared boolean flags when the constraints are applied.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * The flags are Ref.BooleanRef holders, so invoke reads their current element values each time it
 * runs, not the values they held when this object was built.
 */
internal class StoreInfoWidgetBottomSpacerConstraint(private val firstFlag: Ref.BooleanRef,
                                                      private val firstReference: ConstrainedLayoutReference,
                                                      private val secondFlag: Ref.BooleanRef,
                                                      private val secondReference: ConstrainedLayoutReference,
                                                      private val thirdReference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // The first true flag wins. firstFlag true picks firstReference whatever secondFlag
            // holds; false then true picks secondReference; both false falls back to
            // thirdReference.
            top.linkTo(if (firstFlag.element)
                           firstReference.bottom
                       else
                           if (secondFlag.element)
                               secondReference.bottom
                           else
                               thirdReference.bottom
                , 0.dp)
            start.linkTo(parent.start)
        }
    }
}
