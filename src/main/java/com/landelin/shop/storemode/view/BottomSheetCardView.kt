/*
 * Renders a full-width bottom sheet card in Compose, with a centred title, a close icon beside it
 * and a wide action button at the bottom, and reports taps through one boolean callback. A
 * ConstraintLayout stacks the title, a fixed spacer and the button from top to bottom, and places
 * the icon level with the title. A light/dark preview wraps the card in the app theme.
 */
package com.landelin.shop.storemode.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.shop.R

/**
 * Bottom sheet card with a title, a close icon and an action button.
 * [onAction] receives `true` for the action button and `false` for the close icon.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomSheetActionableWidget(
    modifier: Modifier = Modifier,
    cardTitle: String,
    actionLabel: String,
    onAction: (Boolean) -> Unit = {}) {

    // Only the top corners are rounded so the card can sit flush against the bottom edge of the
    // screen; the same shape is passed to both the shadow and the Card so their outlines match.
    val cardShape: Shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    // The shadow comes before the padding in the chain, so the 4dp top inset lies inside the
    // shadowed outline rather than outside it.
    Card(modifier = modifier.fillMaxWidth()
        .shadow(
            elevation = 2.dp,
            shape = cardShape
        ).padding(top = 4.dp),
        shape = cardShape
    ){

        // Setting testTagsAsResourceId exposes the testTag values of these children as resource
        // IDs, so UI Automator can find them by those tags.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
                .background(colorResource(id = R.color.white))
                .semantics { testTagsAsResourceId = true }
        ) {

            // These four references tie the constraint blocks below together; each must be bound
            // to exactly one child through constrainAs.
            val (storeModeTextRef, closeActionRef, spacerRef, shareActionRef) = createRefs()

            Text(modifier = Modifier.padding(top = 22.dp)
                .testTag("feedback_title")
                .constrainAs(storeModeTextRef) {
                    // Linking the title's bottom to the spacer's top centres the title vertically
                    // in the space above the spacer.
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(spacerRef.top, 0.dp)
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                },
                text = cardTitle,
                color = colorResource(id = R.color.black_100),
                style = appFonts.titleStyle()
                )

            // The padding comes before clickable, so only the icon itself responds to taps, not
            // its 16dp top and 8dp end margins.
            Image(painter = painterResource(id = R.drawable.back_arrow), "Close",
                modifier = Modifier.padding(top = 16.dp, end = 8.dp)
                        .constrainAs(closeActionRef) {
                            top.linkTo(storeModeTextRef.top, 0.dp)
                            bottom.linkTo(storeModeTextRef.bottom, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                }.clickable(onClick = { onAction(false) }).testTag("close_action"))

            // This 64dp spacer is pinned to the top of the button and holds that fixed gap between
            // the title area and the button.
            Spacer(modifier = Modifier.height(64.dp).constrainAs(spacerRef) {
                bottom.linkTo(shareActionRef.top, 0.dp)
                end.linkTo(parent.end, 0.dp)
            })

            val shareFeedbackShape: Shape = RectangleShape

            // The padding comes before fillMaxWidth, so the button spans the full width minus 16dp
            // on each side and keeps 26dp clear below it.
            Button(onClick = { onAction(true) },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 26.dp)
                    .fillMaxWidth()
                        .constrainAs(shareActionRef) {
                            bottom.linkTo(parent.bottom, 0.dp)
                            end.linkTo(parent.end, 0.dp)
                            start.linkTo(parent.start, 0.dp)
                        }
                    .height(dimensionResource(id = R.dimen.confirmation_cta))
                    .testTag("share_feedback"),
                shape = shareFeedbackShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.blueAccent))
            ) {
                Text(text = actionLabel, color = colorResource(id = R.color.white), style = appFonts.bodyStyle())
            }

        }
    }
}

/**
 * Renders the card twice, once in light mode and once in dark mode, inside AppTheme.
 */
@PreviewLightDark
@Composable
fun PreviewFeedBackWidget(){
    AppTheme {
        BottomSheetActionableWidget(cardTitle = "", actionLabel = "")
    }
}
