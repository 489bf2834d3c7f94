/*
 * Draws a full-width error block with an icon, a centered message, a divider and an action button,
 * all placed by constraints inside one ConstraintLayout. ErrorWidgetParams supplies the content
 * and colors, and the button's onClick forwards to onRetry. Icon and message form a packed
 * vertical chain above the divider, while the divider and button are anchored to the bottom. A
 * private preview renders it with sample text.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.composables.fonts.AppFonts
import java.util.Locale
import com.landelin.shop.R

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PdpErrorWidget(
    modifier: Modifier = Modifier,
    params: ErrorWidgetParams,
    onRetry: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // With false, the testTag strings below are not exposed as view resource ids to UI
                // Automator-style tests.
                testTagsAsResourceId = false
            }
            .testTag("headerRow")
    ) {
        // Each of the four references must be attached to exactly one child through constrainAs
        // before the linkTo calls can resolve.
        val (imgRef, textRef, actionBtnRef, dividerRef) = createRefs()

        Image(
            painter = painterResource(id = params.icon),
            contentDescription = params.iconContentDescription,
            modifier = Modifier
                .width(72.dp)
                .height(72.dp)
                .padding(vertical = 12.dp)
                .testTag("errorWidgetIcon")
                .constrainAs(imgRef) {
                    // The top and bottom links make the icon the head of the vertical chain
                    // declared at the end. The start and end links center it horizontally.
                    bottom.linkTo(textRef.top)
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )
        Text(
            text = params.message,
            modifier = Modifier
                .padding(horizontal = 80.dp, vertical = 12.dp)
                .constrainAs(textRef) {
                    top.linkTo(imgRef.bottom)
                    // Linking to the divider's top makes that edge the bottom end of the chain.
                    // The icon and message therefore share the space between the parent top and
                    // the divider.
                    bottom.linkTo(dividerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .testTag("errorWidgetMessage"),
            color = colorResource(id = R.color.grey4D),
            textAlign = TextAlign.Center,
            style = AppFonts.messageTextStyle()
        )

        Divider(
            modifier = Modifier
                .constrainAs(dividerRef) {
                    // Only the bottom is constrained, which keeps the divider directly above the
                    // button's padded box.
                    bottom.linkTo(actionBtnRef.top)
                },
            color = colorResource(id = R.color.grey),
            thickness = 1.dp
        )
        // Padding comes before height, so the 50dp applies inside the 16dp padding. The button
        // takes 82dp of vertical space in total.
        Button(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1f)
                .height(50.dp)
                .testTag("errorWidgetActionButton")
                .background(
                    shape = RectangleShape,
                    color = colorResource(id = R.color.white)
                )
                .constrainAs(actionBtnRef) {
                    // Pinning the button to the parent bottom anchors the divider and button stack
                    // there, independent of the chain.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false)
                ) { },
            shape = RectangleShape,
            border = BorderStroke(1.dp, colorResource(id = params.buttonStrokeColor)),
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = params.buttonColor))
        ) {
            // Locale.ROOT keeps the casing the same on every device locale, so "Refresh" always
            // becomes "REFRESH".
            Text(
                text = params.actionButtonText.uppercase(Locale.ROOT),
                color = colorResource(id = params.buttonTextColor),
                style = AppFonts.buttonTextStyle()
            )
        }

        // Packed(0.4f) keeps the icon and message together and places the group 40% of the way
        // through the free space. With 100dp free, 40dp goes above the group and 60dp below it.
        createVerticalChain(imgRef, textRef, chainStyle = ChainStyle.Packed(0.4f))
    }
}

@Composable
@Preview
private fun PdpErrorWidgetPreview() {
    // Only the message and button text are passed, so every other ErrorWidgetParams value falls
    // back to its default.
    PdpErrorWidget(params = ErrorWidgetParams(message = "Network Error, please refresh", actionButtonText = "Refresh"))
}
