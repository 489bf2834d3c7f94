/*
 * Renders a pickup-in-store card with a title and optional subtitle on the left, a tappable
 * change-store action on the right, and an optional information block underneath. The caller
 * supplies the data, the outer modifier, the info text and the click callback, and nothing is
 * stored between calls except the remembered interaction source behind the action's ripple. A
 * preview function calls it with sample values.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The opt-in covers testTagsAsResourceId, which Compose UI marks as experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PickUpInformationWidget(
    pickUpInStoreUiData: PickUpInStoreUiData,
    modifier: Modifier,
    infoText: String?,
    onChangeStoreListener: () -> Unit,
) {
    // The caller's modifier is applied to this outer column, so any padding or sizing it carries
    // wraps the whole card.
    Column(
        modifier = modifier.semantics {
            // With this flag set, the testTag strings below are exposed as resource ids, so tests
            // running outside Compose can look the nodes up by those names.
            testTagsAsResourceId = true
        }
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8),
            backgroundColor = colorResource(id = R.color.category1),
            elevation = 0.dp
        ) {
            Column(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(16.dp).semantics {
                        testTagsAsResourceId = true
                    }
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight 1f gives this column all the width left after the spacer and the
                    // action text. A long title therefore wraps, up to two lines, instead of
                    // pushing the action off the row.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            modifier = Modifier.testTag("inStoreTitle"),
                            text = pickUpInStoreUiData.title,
                            style = appFonts.titleStyle(),
                            color = colorResource(id = R.color.secondaryColor2),
                            maxLines = 2
                        )
                        // An empty subtitle skips this Text entirely, so the column then holds
                        // only the title.
                        if (pickUpInStoreUiData.subTitle.isNotEmpty()) {
                            Text(
                                modifier = Modifier.testTag("inStoreAddressLine1"),
                                text = pickUpInStoreUiData.subTitle,
                                style = appFonts.subtitleStyle(),
                                color = colorResource(id = R.color.secondaryColor1),
                                maxLines = 2
                            )
                        }
                    }
                    // Keeps at least 8dp between the text column and the action, even when the
                    // title fills its share of the row.
                    Spacer(modifier = Modifier.size(8.dp))
                    // The ripple is bounded to this text's bounds and drawn in primaryColor1. The
                    // interaction source is remembered so it is not recreated on each
                    // recomposition, and every tap invokes onChangeStoreListener.
                    Text(
                        text = stringResource(id = R.string.change_store),
                        style = appFonts.actionStyle(),
                        color = colorResource(id = R.color.secondaryColor1),
                        modifier = Modifier.testTag("inStoreActionText").clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = true,
                                color = colorResource(id = R.color.primaryColor1)
                            ),
                            onClick = {
                                onChangeStoreListener()
                            }
                        ),
                        textAlign = TextAlign.End
                    )
                }
                // Only null removes the spacer and the information view. An empty string still
                // draws both.
                infoText?.let {
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )
                    drawInformationView(text = it)
                }
            }
        }
    }
}

@Composable
@Preview
fun PickUpInformationWidgetPreview() {
    // Sample data for the preview, with a non-null infoText, so all three parts of the card show.
    PickUpInformationWidget(pickUpInStoreUiData = PickUpInStoreUiData(
        title = "Pickup at Robinson", subTitle = "The Mall At Robinson"
    ), modifier = Modifier.padding(horizontal = 16.dp), infoText = "Bring a valid ID to pick up this release if you win.", onChangeStoreListener = {})
}
