/*
 * Draws one store row in a ConstraintLayout: a header row with an info icon, the store name, a
 * station icon, the distance and a location pin, then an optional inventory chip, a closed-store
 * notice, a delivery line and a divider. Every header-row element is centered vertically on the
 * store name text, which anchors the row at the parent top just after the info icon. The whole
 * row, and the info icon when enabled is true, pass the shown StoreItem to onItemClick.
 * AvailabilityInformation draws the delivery line with its phrase in bold, and sampleStoreItem
 * supplies the item that the preview composables copy with another inventory state.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreChain
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel.StoreItem
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import java.util.EnumMap

/**
 * Shows the availability text, with the delivery time part in bold.
 */
@Composable
fun AvailabilityInformation(
    availability: String,
    modifier: Modifier,
    textModifier: Modifier
) {
    // Box only carries the caller's modifier, so constraints given by the parent attach here,
    // while textModifier carries the semantics meant for the text itself.
    Box(modifier = modifier) {
    // The match ignores case, and the first phrase found wins, so a text containing both phrases
    // is treated as "today"; with no match the phrase is empty.
    val highlightedText = when {
        availability.contains("today", ignoreCase = true) -> "today"
        availability.contains("5-10 business days", ignoreCase = true) -> "5-10 business days"
        else -> ""
    }
    // Each occurrence of the phrase is removed and the lowercase literal is appended once, in
    // bold, at the end; e.g. "Get it as soon as Today" becomes "Get it as soon as " followed by a
    // bold "today". With an empty phrase the replace leaves the text unchanged and the bold span
    // is empty.
    val text = buildAnnotatedString {
        append(availability.replace(highlightedText, "", ignoreCase = true))
        withStyle(SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
            append(highlightedText)
        }
    }
    // The secondary color applies to the unstyled part only; the span's black color overrides it
    // for the bold phrase.
    Text(
        text = text,
        modifier = textModifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
        color = colorResource(id = R.color.text_secondary_color),
        style = appFonts.bodySmall
    )
    }
}

/**
 * Information widget design for the store info screen
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun StoreInfoWidget(
    modifier: Modifier = Modifier,
    storeInformation: StoreItem,
    enabled: Boolean = false,
    showDivider: Boolean = false,
    selected: Boolean = true,
    onItemClick: (StoreItem) -> Unit = {}
) {
    // Shadows the parameter, so every later use gets full width, the traversal-group flag and a
    // click on the whole row. remember keyed on both the callback and the item keeps the same
    // lambda instance until either of them changes.
    val modifier = modifier
        .fillMaxWidth()
        .semantics { isTraversalGroup = false }
        .clickable(
            onClick = remember(onItemClick, storeInformation) { { onItemClick(storeInformation) } }
        )
    // createRefs destructures nine references; each child claims one with constrainAs, and most of
    // them link to storeNameText.
    ConstraintLayout(modifier = modifier) {
        //region Constraints initialization
        val (infoIcon, distanceTextIcon, distance, mapPin, storeNameText, inventoryInfo, storeIsClosed, availability, divider) = createRefs()
        //endregion
        if (storeInformation.chipText.isNotBlank()) {
            // The chip appears only when chipText has non-whitespace content; it starts where the
            // store name starts and sits 24dp above the parent bottom.
            Box(
                modifier = Modifier
                    .constrainAs(inventoryInfo) {
                        start.linkTo(storeNameText.start)
                        bottom.linkTo(parent.bottom, 24.dp)
                    }
            ) {
                // Chip display data is extracted once for each StoreItem and reused across
                // recompositions until the item changes.
                val chip = remember(storeInformation) { extractStoreInfoWidgetInventoryInfoChipData(storeInformation) }
                // The chip's own onClick does nothing. Its selected semantics is set from
                // isSelectedStore only when enabled is true; otherwise selected stays unset.
                Chip(
                    modifier = Modifier
                        .zIndex(0f)
                        .minimumTouchTargetSize()
                        .semantics { if (enabled) this.selected = storeInformation.isSelectedStore },
                    interactionSource = remember(storeInformation) { MutableInteractionSource() },
                    elevation = ChipDefaults.elevation(disabledElevation = 0.dp),
                    contentPadding = PaddingValues(0.dp),
                    colors = ChipDefaults.chipColors(
                        backgroundColor = Color.Transparent,
                        contentColor = chip.contentColor,
                        disabledBackgroundColor = Color.Transparent,
                        disabledContentColor = Color.Gray,
                    ),
                    border = BorderStroke(
                        width = 1.dp,
                        color = chip.borderColor,
                    ),
                    shape = RoundedCornerShape(4.dp),
                    onClick = { /* do nothing */ },
                ) {
                    // An icon id of 0 leaves out the icon. The label's 4dp start padding below
                    // uses the same test, so without an icon the text starts flush with the
                    // border.
                    if (chip.iconResId != 0) {
                        Icon(
                            painter = painterResource(id = chip.iconResId),
                            modifier = Modifier.size(16.dp),
                            contentDescription = chip.description,
                            tint = chip.contentColor
                        )
                    }

                    // A blank label leaves out the text, leaving the icon alone, or an empty
                    // bordered chip when the icon id is also 0.
                    if (chip.label.isNotBlank()) {
                        Text(
                            modifier = Modifier
                                .padding(start = if (chip.iconResId != 0) 4.dp else 0.dp)
                                .semantics { this.contentDescription = chip.description },
                            text = annotatedString(label = chip.label),
                            style = Typography.s
                        )
                    }
                }
            }

        }

        // The info icon is the leftmost element at the parent start, centered on the store name.
        // Only when enabled is true does it get its own click handler, with an unbounded 24dp
        // ripple, which calls onItemClick the same way the row does.
        Icon(
            painter = painterResource(R.drawable.ic_info),
            modifier = Modifier
                .toTestIdWithText(
                    context = LocalContext.current,
                    item = storeInformation,
                    stringResIdStoreIsSelectedForCheckout = R.string.dcs_store_is_selectedStore_for_checkout_A11Y
                )
                .padding(horizontal = 12.dp)
                .size(16.dp)
                .constrainAs(infoIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(storeNameText.top)
                    bottom.linkTo(storeNameText.bottom)
                }
                .conditional(enabled) {
                    clickable(
                        onClick = { onItemClick(storeInformation) },
                        indication = rememberRipple(
                            bounded = false,
                            radius = 24.dp
                        ),
                        interactionSource = remember(storeInformation) { MutableInteractionSource() }
                    )
                },
            contentDescription = stringResource(id = R.string.cd_info),
            tint = colorResource(id = R.color.gray400)
        )

        // The station icon follows the store name with a 4dp gap and is centered on it vertically.
        Icon(
            painter = painterResource(R.drawable.ic_station),
            modifier = Modifier.constrainAs(distanceTextIcon) {
                start.linkTo(storeNameText.end, 4.dp)
                top.linkTo(storeNameText.top)
                bottom.linkTo(storeNameText.bottom)
            },
            contentDescription = stringResource(id = R.string.cd_distance),
            tint = colorResource(id = R.color.gray400)
        )

        // The distance follows the station icon, and its 16dp end padding spaces it from the pin.
        Text(
            text = storeInformation.distance,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, end = 16.dp)
                .constrainAs(distance) {
                    start.linkTo(distanceTextIcon.end)
                    top.linkTo(storeNameText.top)
                    bottom.linkTo(storeNameText.bottom)
                },
            color = colorResource(id = R.color.gray500),
            style = appFonts.h7_new
        )

        // The pin follows the distance with a 4dp gap and uses the theme's primary color, unlike
        // the gray icons.
        Icon(
            painter = painterResource(R.drawable.ic_location),
            modifier = Modifier.constrainAs(mapPin) {
                start.linkTo(distance.end, 4.dp)
                top.linkTo(storeNameText.top)
                bottom.linkTo(storeNameText.bottom)
            },
            contentDescription = stringResource(R.string.cd_location),
            tint = MaterialTheme.colors.primary
        )

        // The store name anchors the layout: its top is at the parent top and its start follows
        // the info icon, and its 16dp top padding sets the row's top spacing. When enabled is
        // true, backEndId gets the selected store's id, or an empty string when selectedStore is
        // null.
        Text(
            text = storeInformation.header,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, top = 16.dp, end = 16.dp)
                .semantics { if (enabled) backEndId = storeInformation.selectedStore?.storeId ?: "" }
                .constrainAs(storeNameText) {
                    start.linkTo(infoIcon.end)
                    top.linkTo(parent.top)
                },
            color = MaterialTheme.colors.primary,
            style = appFonts.sub1
        )

        // Only CLOSED_STORE_ONLINE_ORDER gets the online-only title; every other type gets the
        // temporarily-closed title.
        val isClosedStoreAvailability = storeInformation.type == StoreInfoItemType.CLOSED_STORE_ONLINE_ORDER

        // The title is resolved on every composition, but it is shown only when isStoreClosed is
        // true.
        val closedInformationTitle = if (isClosedStoreAvailability) {
            stringResource(id = R.string.stores_information_available_online_only)
        } else {
            stringResource(id = R.string.stores_information_temporarily_closed)
        }

        if (storeInformation.isStoreClosed) {
            // The closed notice sits directly under the store name and is aligned to its start;
            // backEndId follows the same enabled rule as the name.
            Text(
                text = closedInformationTitle,
                modifier = Modifier
                    .semantics { if (enabled) backEndId = storeInformation.selectedStore?.storeId ?: "" }
                    .constrainAs(storeIsClosed) {
                        start.linkTo(storeNameText.start)
                        top.linkTo(storeNameText.bottom)
                    },
                color = Color.Black,
                style = appFonts.bodySmall
            )
        }

        // Only OTHER_ONLINE_STORE rows show the delivery line, placed under the closed notice and
        // aligned to the info icon's start. The text is a fixed resource, so the phrase that gets
        // bolded depends on which phrase that resource contains.
        if (storeInformation.type == StoreInfoItemType.OTHER_ONLINE_STORE) {
            AvailabilityInformation(
                modifier = Modifier.constrainAs(availability) {
                    start.linkTo(infoIcon.start)
                    top.linkTo(storeIsClosed.bottom)
                },
                textModifier = Modifier
                    .semantics { if (enabled) backEndId = storeInformation.selectedStore?.storeId ?: "" },
                availability = stringResource(id = R.string.get_it_as_soon_as_today_ship_time_title)
            )
        }


        if (showDivider) {
            // The divider is drawn only when showDivider is true, 16dp below the inventory chip,
            // full width and 1dp thick, with light grey as the line color.
            Divider(
                modifier = Modifier
                    .background(colorResource(id = R.color.black))
                    .constrainAs(divider) {
                        top.linkTo(inventoryInfo.bottom, 16.dp)
                    }
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(id = R.color.light_grey)
            )
        }
    }
}

/**
 * Sample store item used by the widget previews.
 */
fun sampleStoreItem(): StoreItem = StoreItem(
    "Maple Court",
    "9.31 miles",
    false,
    StoreModel(
        "",
        "",
        "",
        "",
        "",
        "Springfield",
        "XX",
        "",
        0.0f,
        0.0f,
        EnumMap(Weekday::class.java),
        EnumMap(Weekday::class.java),
        "",
        StoreType.STORE,
        StoreOperationalStatus.BopisOnly,
        null,
        StoreChain.Unknown
    ),
    true,
    StoreInfoItemType.OTHER_STORE,
    true,
    "Acme Sports Maple Court",
    InventoryInfoState.NotRequired
)
