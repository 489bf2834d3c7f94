/*
 * Renders a draw entry method section: a bold heading above a rounded card that lists each entry
 * as a RowItemWithAction row, with dividers between rows. The row shape is chosen by entry
 * subtype. Only in-store rows are wired to the single eventListener callback. The two previews
 * feed sample state through the same view.
 */
package com.landelin.shop.pdp.reservations.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.ListItemDividerWidget
import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.fonts.AppFontsStyle
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.DrawEntryMethodUiState
import com.landelin.shop.pdp.viewmodel.DrawEntryMethodUiStateEntry

/**
 * The opt-in is needed because testTagsAsResourceId, set in the outer column's semantics, is an
 * experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawEntryStatusView(
    content: DrawEntryMethodUiState,
    modifier: Modifier,
    eventListener: () -> Unit
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .semantics {
                // Exposes test tags as resource ids for UI tests
                testTagsAsResourceId = true
            },
    ) {
        // The heading text comes from content.title and is tagged with content.titleTestTag so UI
        // tests can find it. Its 16dp start inset lines it up with the 16dp text padding of the
        // rows inside the card.
        Text(
            text = content.title,
            style = AppFontsStyle.bodyBold,
            color = colorResource(R.color.text_primary),
            modifier = Modifier.padding(
                start = 16.dp, end = 0.dp, bottom = 8.dp
            ).testTag(content.titleTestTag)
        )

        // The modifier parameter is applied here rather than to the outer column. Caller padding,
        // such as the previews' horizontal 16dp, insets the card but not the heading.
        Card(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth(),

            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.bg_tertiary),
            elevation = 0.dp,
        ) {

            Column(
                modifier = Modifier.padding(0.dp)
            ) {
                // Rows appear in list order. An empty entries list leaves the card with no rows at
                // all.
                content.entries.forEachIndexed { index, entry ->

                    when (entry) {
                        is DrawEntryMethodUiStateEntry.InStore -> {
                            // In-store rows are the only ones given an action text and a click
                            // handler. A tap forwards to eventListener with no argument, so the
                            // caller cannot tell which entry was tapped.
                            RowItemWithAction(
                                title = entry.title,
                                description = stringResource(
                                    R.string.my_store_title
                                ),
                                entry.fulfilmentTestTag,
                                height = entry.showTappableAction,
                                modifier = Modifier.padding(end = 0.dp),
                                AppFontsStyle.bodyRegular,
                                color = R.color.text_secondary,
                                subTitle = entry.subTitle,
                                actionText = entry.actionText,
                                textPadding = PaddingValues(start = 16.dp),
                                onClick = { eventListener.invoke() }
                            )
                        }

                        is DrawEntryMethodUiStateEntry.ShipToHome -> {
                            // Ship-to-home rows pass no actionText or onClick. They use an 8dp end
                            // padding where in-store rows use none.
                            RowItemWithAction(
                                title = entry.title,
                                description = stringResource(R.string.ship_to_me),
                                entry.fulfilmentTestTag,
                                height = entry.showTappableAction,
                                modifier = Modifier.padding(end = 8.dp),
                                AppFontsStyle.bodyRegular,
                                color = R.color.text_secondary,
                                subTitle = entry.subTitle,
                                textPadding = PaddingValues(start = 16.dp)
                            )
                        }

                        else -> {

                        }
                    }

                    // Draws a divider after every entry but the last. With two entries, size - 1
                    // is 1, so only index 0 gets a divider. Entries of any other subtype render
                    // nothing in the when above, yet they still count here.
                    if (index != content.entries.size - 1) {
                        ListItemDividerWidget(
                            modifier = Modifier.padding(
                                start = 16.dp, end = 0.dp, bottom = 0.dp, top = 0.dp
                            )
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun ShowPickUpInStoreEntry() {
    // Two default in-store entries, so this preview shows exactly one divider, between them.
    val dataModel = DrawEntryMethodUiState(
        title = "Entry Method",
        titleTestTag = "",
        entries = listOf(
            DrawEntryMethodUiStateEntry.InStore(
            ), DrawEntryMethodUiStateEntry.InStore()
        )
    )
    DrawEntryStatusView(
        content = dataModel,
        Modifier.padding(horizontal = 16.dp),
        eventListener = {},
    )
}

@Preview
@Composable
fun ShowShipToMeEntry() {

    // A single ship-to-home entry, so the divider check is false and no divider is drawn.
    val dataModel = DrawEntryMethodUiState(
        title = "Entry Method",
        titleTestTag = "",
        entries = listOf(
            DrawEntryMethodUiStateEntry.ShipToHome(title = "Ship to Me", fulfilmentTestTag = ""), )
    )
    DrawEntryStatusView(
        content = dataModel,
        Modifier.padding(horizontal = 16.dp), {}
    )
}
