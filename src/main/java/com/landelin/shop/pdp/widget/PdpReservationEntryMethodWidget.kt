/*
 * Renders the reservation entry method picker: a header over a card holding up to two checkbox
 * tiles, ship to home first and pick up in store second. ReservationEntryMethodWidget reads each
 * tile from ReservationEntryMethodUiState, keeps only HasResult tiles, and hands each one to
 * ReservationEntryMethodItem. Each tile gets a click lambda that reports its EntryMethodType
 * through onCheckedChange, while its optional action text reports
 * DeliveryMethodAction.StoreChangeActionTapped through eventListener. Nothing here holds selection
 * state: the checkbox icon comes from checkboxState, so a tap changes the display only when the
 * caller supplies a new uiState. The previews render single tiles and the full list from sample
 * data.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.extensions.whenCondition
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.model.CheckboxState
import com.landelin.shop.R

/**
 * Test tags for the tile row, its subtitle and the widget header; the other nodes use inline tag
 * literals. Inside ReservationEntryMethodWidget, all of these tags are exposed as resource ids.
 */
private const val tagEverlookReservationEntryMethodsMainRow = "entryMethodsRow"

private const val tagEverlookReservationEntryMethodsSubtitle = "EntryMethodSubtitle"

private const val tagEverlookReservationEntryMethodsHeaderText = "entryMethodsHeader"

/**
 * Draws one tile: an optional checkbox icon, the title and an optional subtitle on the left, and
 * optional action text on the right. A row click calls onClick and an action text click calls
 * eventListener, so the two paths report different things.
 */
@Composable
fun ReservationEntryMethodItem(
    result: ReservationEntryMethodTile.HasResult,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    eventListener: (DeliveryMethodAction) -> Unit = {}
) {

    // The row and the action text clickables each get their own source, so a press on one is not
    // shown on the other.
    val interactionSource = remember { MutableInteractionSource() }
    val actionInteractionSource = remember { MutableInteractionSource() }
    // Both clickables share this one ripple; only their interaction sources differ.
    val indication = ripple(color = colorResource(id = R.color.motif_boxer))
    Row(
        modifier = Modifier
            .whenCondition(result.checkboxState != CheckboxState.DISABLED) {
                // This block is handed to whenCondition with the test that the state is not
                // DISABLED; the action text below has no such check. Because clickable comes
                // before defaultMinSize and padding, the touch and ripple area covers the whole
                // padded row, which is at least 56dp tall.
                clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    role = Role.Checkbox,
                    onClick = onClick
                )
            }
            .defaultMinSize(minHeight = 56.dp)
            .padding(start = 24.dp, end = 16.dp)
            .fillMaxWidth()
            .testTag(tagEverlookReservationEntryMethodsMainRow),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f with fill takes all the width left after the action text and its spacer, so a
        // long title wraps inside this area rather than pushing the action text off the row.
        Row(
            modifier = Modifier.weight(weight = 1f, fill = true),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (result.showToggle)
                // The content description is the enum constant's name, for example UNCHECKED, not
                // a localized string.
                Image(
                    painter = painterResource(result.checkboxState.iconResId),
                    contentDescription = result.checkboxState.name,
                    modifier = Modifier
                        .size(24.dp)
                        .testTag("EntryMethodCheckboxIcon")
                )
            // The start padding is 16dp after the icon and 0dp without it, so with showToggle
            // false the text lines up with the row's own 24dp start padding.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (result.showToggle) {
                            16.dp
                        } else {
                            0.dp
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = result.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("EntryMethodTitle"),
                    color = colorResource(R.color.textColorPrimary),
                    style = appFonts.titleStyle(),
                )
                // An empty subtitle adds no node at all, so no gap is left under the title; a
                // longer subtitle is capped at two lines.
                if (result.subTitle.isNotEmpty()) {
                    Text(
                        text = result.subTitle,
                        modifier = Modifier
                            .testTag(tag = tagEverlookReservationEntryMethodsSubtitle),
                        color = colorResource(id = R.color.textColorDark),
                        maxLines = 2,
                        style = appFonts.subtitleStyle(),
                    )
                }
            }
        }
        // The 24dp spacer exists only alongside the action text and keeps a fixed gap from the
        // weighted left part.
        if (result.actionText != null) {
            Spacer(modifier = Modifier.width(24.dp))
            // Every action text sends StoreChangeActionTapped whatever it reads, so Select Store
            // and Change Store in the previews produce the same event. It sets no Role and does
            // not depend on checkboxState.
            Text(
                text = result.actionText,
                modifier = Modifier
                    .clickable(
                        interactionSource = actionInteractionSource,
                        indication = indication,
                        onClick = {
                            eventListener(DeliveryMethodAction.StoreChangeActionTapped)
                        },
                    )
                    .testTag("entryMethodsActionText"),
                color = colorResource(id = R.color.textColorDark),
                maxLines = 1,
                textAlign = TextAlign.End,
                style = appFonts.actionStyle()
            )

        }
    }
}
/**
 * Lays out the header and the card of tiles for uiState. The opt-in is needed to set
 * testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReservationEntryMethodWidget(
    uiState: ReservationEntryMethodUiState,
    modifier: Modifier = Modifier,
    onCheckedChange: (EntryMethodType) -> Unit,
    eventListener: (DeliveryMethodAction) -> Unit,
) = Column(
    modifier = modifier
        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
        .semantics(mergeDescendants = false) {
            // Exposes the testTag values of this subtree as resource ids so UI Automator tests can
            // find them; mergeDescendants false keeps each child a separate semantics node.
            testTagsAsResourceId = true
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
) {
    Text(
        text = stringResource(id = R.string.label_reserve_mode),
        modifier = modifier
            .padding(bottom = 8.dp)
            .testTag(tag = tagEverlookReservationEntryMethodsHeaderText),
        color = colorResource(R.color.ellaDarker),
        style = appFonts.headerStyle(),
    )
    // A flat card with 8dp corners; zero elevation draws no shadow, so only the background color
    // sets it apart.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(R.color.everlook_14),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Ship to Home
            val shipToHome = uiState.shipEntryMethod as? ReservationEntryMethodTile.HasResult
            // A tile that is not HasResult yields null from the safe cast, and nothing is drawn
            // for it.
            if (shipToHome != null) ReservationEntryMethodItem(
                result = shipToHome,
                eventListener = eventListener,
                onClick = {
                    onCheckedChange(
                        EntryMethodType.SHIP_TO_HOME
                    )
                }
            )
            // Pick up
            val pickUp = uiState.pickUpEntryMethod as? ReservationEntryMethodTile.HasResult
            if (pickUp != null) {
                // The divider depends only on both tiles being present, so a pick-up tile shown
                // alone has no line above it. Padding comes before background, so the 0.5dp line
                // starts 16dp in from the card edge.
                if (shipToHome != null) {
                    // Add divider only in active ship to home state
                    Spacer(
                        modifier = modifier
                            .height(0.5.dp)
                            .padding(start = 16.dp)
                            .fillMaxWidth()
                            .background(
                                color = colorResource(R.color.everlook_11),
                                shape = RectangleShape
                            )
							.testTag("shipToHomeDivider")
                    )
                }
                // This is the same tile composable as ship to home; only the EntryMethodType sent
                // to onCheckedChange differs.
                ReservationEntryMethodItem(
                    result = pickUp,
                    eventListener = eventListener,
                    onClick = {
                        onCheckedChange(
                            EntryMethodType.PICK_UP_IN_STORE
                        )
                    }
                )
            }
        }
    }
}

@Composable
@Preview
fun EntryMethodDisabledWithTitle() {
    // A title-only tile in the unchecked state, passing nothing but title and checkboxState.
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Ship",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}

@Composable
@Preview
fun EntryMethodSelectedWithTitle() {
    // Takes the same arguments as EntryMethodDisabledWithTitle: a title and an unchecked state.
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Ship",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}

@Composable
@Preview
fun EntryMethodUnSelectedWithTitle() {
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Ship",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}

@Composable
@Preview
fun EntryMethodWithLongSubtitleAndActionText() {
    // A long subtitle shows the two-line cap, with the action text kept to one line at the row
    // end.
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Store Pickup",
            subTitle = "Harbor County, Lakeside Outfitters, Maple Grove Mall",
            actionText = "Change Store",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}


@Composable
@Preview
fun EntryMethodWithTitleAndSubTitleAndActionText() {
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Store Pickup",
            subTitle = "Select product options",
            actionText = "Select Store",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}

@Composable
@Preview
fun EntryMethodWithTitleAndSubTitleSelectStoresAndActionText() {
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Store Pickup",
            subTitle = "Select up to 3 nearby stores",
            actionText = "Select Store",
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}

@Composable
@Preview
fun EntryMethodWithoutToggle() {
    // With showToggle false, the tile drops both the icon and the 16dp text inset.
    ReservationEntryMethodItem(
        result = ReservationEntryMethodTile.HasResult(
            title = "Store Pickup",
            subTitle = "Select product options",
            showToggle = false,
            checkboxState = CheckboxState.UNCHECKED,
        ),
        onClick = {}
    )
}


@Composable
@Preview
fun PreviewReservationEntryMethodList() {
    // Both tiles are present, so the divider is drawn between them; the lambdas are empty, so taps
    // do nothing here.
    ReservationEntryMethodWidget(
        uiState = ReservationEntryMethodUiState(
            shipEntryMethod = ReservationEntryMethodTile.HasResult(
                title = "Ship",
                checkboxState = CheckboxState.UNCHECKED,
            ),
            pickUpEntryMethod = ReservationEntryMethodTile.HasResult(
                title = "Store Pickup",
                subTitle = "Select up to 3 nearby stores",
                actionText = "Select Store",
                checkboxState = CheckboxState.UNCHECKED,
            ),
        ),
        eventListener = {},
        onCheckedChange = {},
    )
}
