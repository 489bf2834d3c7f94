/*
 * Draws a full-size tappable feedback row with a support icon, a title and a chevron, arranged by
 * a ConstraintLayout inside a colored Box. The outer Box handles the click and the ripple, so the
 * whole area reacts to taps. The caller's modifier goes to the inner layout, not to the Box. A
 * preview composable renders the row with the default title.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedBackComposeWidget(
    modifier: Modifier = Modifier,
    titleResId: Int = R.string.collect_feedback_button,
    showRipple: Boolean = true,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // Remembered so the same interaction source survives recomposition and keeps tracking the
    // press that the clickable indication draws.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // The Box starts from a fresh Modifier, so the caller's modifier never changes its background
    // or click handling. When showRipple is false, the indication is null: taps still call onClick
    // but show no visual feedback.
    Box(
        modifier = Modifier
            .testTag("FeedbackView")
            .fillMaxSize()
            .background(colorResource(id = R.color.feed_back_color))
            .clickable(
                interactionSource = interactionSource,
                indication = if (showRipple) ripple(
                    color = colorResource(
                        id = R.color.menu
                    )
                ) else null
            ) {
                onClick()
            }, Alignment.TopStart
    ) {

        // Setting testTagsAsResourceId exposes the testTag values in this subtree as resource IDs
        // for view-based test tools.
        ConstraintLayout(modifier = modifier
            .padding(vertical = 12.dp)
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }) {
            // Destructuring createRefs gives one reference per child, in the order icon, title and
            // arrow.
            val (icon, title, actionArrow) = createRefs()
            Image(painter = painterResource(id = R.drawable.support),
                contentDescription = context.getString(R.string.support_icon_id),
                modifier = Modifier
                    .testTag("FeedbackImage")
                    .padding(start = 24.dp)
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        // Linking both top and bottom to the parent centers the icon vertically in
                        // the row.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    })

            Text(text = context.getString(titleResId),
                modifier = Modifier
                    .padding(start = 24.dp)
                    .testTag("title")
                    .constrainAs(title) {
                        // The title's start is tied to the icon's end, and its own start padding
                        // of 24dp sets the gap after the icon.
                        start.linkTo(icon.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                style = appFonts.titleStyle())

            Image(painter = painterResource(id = R.drawable.chevron),
                contentDescription = context.getString(R.string.chevron_icon_id),
                modifier = Modifier
                    .testTag("ActionArrow")
                    .padding(end = 8.dp)
                    .constrainAs(actionArrow) {
                        // The chevron is pinned to the parent's end and centered vertically, with
                        // 8dp of padding from the edge.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFeedBackComposeWidget() {

    // Passes the same title resource as the default, so the preview matches a call with no
    // arguments.
    FeedBackComposeWidget(titleResId = R.string.collect_feedback_button)

}
