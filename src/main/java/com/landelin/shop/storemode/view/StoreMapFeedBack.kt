/*
 * Draws a feedback card with the title text on the left and the action label on the right as a tap
 * target that calls onAction. The caller's modifier goes on an outer Box, and inside it a
 * ConstraintLayout places the two texts so the title's width depends on where the action label
 * starts. A preview shows the card with sample strings and the default no-op action.
 */
package com.landelin.shop.storemode.view

import com.landelin.shop.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.FeedBackPrimaryCard

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GeneralFeedBackCardView(
    modifier: Modifier = Modifier,
    title: String,
    actionLabel: String,
    onAction: () -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        FeedBackPrimaryCard(
            iconRes = R.dimen.cardRadius
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .background(colorResource(id = R.color.color_F1F5FD))
                    .fillMaxWidth()
                    .semantics {
                        // Exposes the testTag values below as resource ids, so UI tests that look
                        // views up by resource id can find the title and the action.
                        testTagsAsResourceId = true
                    }
            ) {
                val (titleRef, actionRef) = createRefs()
                Text(
                    text = title,
                    style = appFonts.subTitle2,
                    color = colorResource(id = R.color.color_2773D3),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .testTag("feedback_title")
                        .constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(actionRef.start)
                            // Linking the end to the action's start and filling those constraints
                            // gives the title whatever width the label leaves, so a long title
                            // wraps instead of running under the label.
                            width = Dimension.fillToConstraints
                        }
                )
                // Remembered so the same interaction source is kept across recompositions and
                // press state is not lost.
                val interactionSource = remember { MutableInteractionSource() }
                // Unbounded, so the tint spreads beyond the text's bounds instead of being clipped
                // to them.
                val ripple = ripple(
                    bounded = false,
                    color = colorResource(id = R.color.color_2F80ED_25)
                )
                // Clickable comes after padding(16.dp) in the chain, so only the text area inside
                // the padding takes taps; the top and bottom links centre the label vertically, as
                // they do the title.
                Text(
                    text = actionLabel,
                    style = appFonts.bodyAction,
                    color = colorResource(id = R.color.color_246CD6),
                    modifier = Modifier
                        .padding(16.dp)
                        .testTag("provide_feedback_action")
                        .constrainAs(actionRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                        .clickable(
                            interactionSource,
                            ripple,
                            onClick = onAction
                        )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFeedBackGeneralWidget() {
    GeneralFeedBackCardView(
        title = stringResource(id = R.string.label_30_provide_feedback),
        actionLabel = stringResource(id = R.string.label_44_solving_dash)
    )
}
