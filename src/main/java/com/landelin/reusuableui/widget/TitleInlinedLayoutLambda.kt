/*
 * Builds the children of a ConstraintLayout title. It resets the scope, creates one reference,
 * then draws either a fixed-size shimmer placeholder or a one-line ellipsized Text, each placed by
 * its own constraint block. The scope's helpers hash is read before any work and compared at the
 * end, and onLayoutChanged runs when they differ.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.landelin.reusuableui.composables.components.shimmerBrush

internal class TitleInlinedLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val textParams: TextParams,
    private val changedFlags: Int,
    private val isCentered: Boolean,
    private val isFullWidth: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The hash is read before reset so that any helper change made during this pass shows up
        // in the comparison at the end.
        val hcode = scope.helpersHashCode
        // Clears the scope's state from the previous pass before references are created again.
        scope.reset()
        // Only one reference is taken, and it anchors whichever child is emitted below.
        val (t) = scope.createRefs()
        // When singleLine is set, a 121 by 18 dp shimmer block is drawn in place of the text;
        // otherwise the real text is drawn.
        if (textParams.singleLine) {
            Spacer(
                modifier = with(scope) {
                    // The modifier is built inside the scope because constrainAs is only available
                    // on ConstraintLayoutScope.
                    Modifier
                        .width(121.dp)
                        .height(18.dp)
                        .background(shimmerBrush())
                        .constrainAs(
                            ref = t,
                            constrainBlock = TitleTextStartConstraint(
                                textParams,
                                isCentered,
                                isFullWidth
                            )
                        )
                }
            )
        } else {
            // Text gets one line with ellipsis, is tagged "title" for tests, and takes its color
            // resource, alignment and style from textParams.
            Text(
                text = textParams.text,
                modifier = with(scope) {
                    Modifier
                        .testTag("title")
                        .constrainAs(
                            ref = t,
                            constrainBlock = TitleWidthConstraint(
                                isCentered,
                                isFullWidth
                            )
                        )
                },
                color = colorResource(id = textParams.resId),
                textAlign = textParams.textAlign,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textParams.style
            )
        }
        // Helpers changed during this pass, so the layout has to be updated.
        if (scope.helpersHashCode != hcode) {
            onLayoutChanged()
        }
    }
}
