/*
 * Shows a dismissible tip: a full-screen translucent overlay with a rounded card near the bottom,
 * holding a title, a body line and a text button. A single remembered Boolean decides whether
 * anything is drawn. It starts false, so the tip appears on first composition. A tap on the
 * overlay sets it to true, after which the composable emits nothing. The button only forwards to
 * the caller's callback and leaves that state alone.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The caller's modifier is applied only to the card, ahead of the card's own sizing, so padding
 * passed in insets the card within the overlay rather than shrinking the overlay.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MoveTipInfoView(
    moveTipTitle: String,
    moveTipSubtitle: String,
    moveTipButtonText: String,
    modifier: Modifier,
    actionListener : () -> Unit
) {
    // True means the tip has been dismissed. It is held with remember, so it returns to false if
    // this composable leaves composition and later re-enters it.
    var displayInfoView by remember { mutableStateOf(false) }

    if (!displayInfoView) {
        // Tapping the dimmed overlay hides the tip.
        Box(modifier = Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .background(colorResource(id = R.color.white_with_70_alpha), shape = RectangleShape)
            .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    // Once this is set, the next recomposition removes the whole overlay, and
                    // nothing here sets it back to false.
                    displayInfoView = true
                },
            contentAlignment = Alignment.BottomCenter
        ) {

            // The card sits at the overlay's bottom centre, and its 70dp bottom padding lifts it
            // clear of the screen edge. With the preview's 24dp start and end padding, the card
            // sits 24dp in from each side.
            Card(
                modifier = modifier
                    .fillMaxWidth(fraction = 1f)
                    .wrapContentHeight()
                    .padding(bottom = 70.dp),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = colorResource(id = R.color.week_calendar_color),
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This inner column gives the text its 16dp side margins and 12dp top margin,
                    // while the button below keeps its own smaller 8dp start inset.
                    Column(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 12.dp,
                            end = 16.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The test tags here and on the button are exposed as resource ids by the
                        // overlay's semantics block, so UI tests can locate each part.
                        Text(
                            text = moveTipTitle,
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .testTag("move_tip_heading"),
                            color = colorResource(id = R.color.purple_text_color),
                            style = appFonts.montserratBold_14sp()
                        )
                        Text(
                            text = moveTipSubtitle,
                            modifier = Modifier.testTag("move_tip_body"),
                            color = colorResource(id = R.color.pink_text_color),
                            style = appFonts.montserratMedium_12sp()
                        )
                    }

                    // Each tap runs the callback without changing displayInfoView, so the tip
                    // stays on screen.
                    TextButton(
                        onClick = { actionListener.invoke() },
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                top = 12.dp,
                                bottom = 8.dp
                            )
                            .testTag("move_tip_learn_more")
                            .wrapContentWidth()
                            .height(40.dp),
                    ) {
                        Text(
                            text = moveTipButtonText,
                            color = colorResource(id = R.color.purple_text_color),
                            style = appFonts.montserratRegular_10sp()
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview passes an empty callback, so tapping the button does nothing here.
 */
@Preview
@Composable
fun PreviewMoveToolTip(){
    MoveTipInfoView(
        moveTipTitle = "Earn Points for Activity with MOVE",
        moveTipSubtitle = "Connect MOVE to your fitness tracker today and\nearn 100 Bonus Points!",
        moveTipButtonText = "Learn more",
        modifier = Modifier.padding(start = 24.dp, end = 24.dp),
        actionListener = { },
    )
}
