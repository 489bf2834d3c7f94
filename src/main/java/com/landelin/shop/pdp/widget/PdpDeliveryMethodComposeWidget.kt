/*
 * Draws the product page's delivery-method chooser: an always-shown ship-to-home tile plus
 * optional pick-up and same-day tiles, each a radio-style selectable row. The entry composable
 * collects the view model's UI state, builds a selection predicate from the selected method, and
 * wraps the view model's change call so a tap goes to the view model first and then to an optional
 * string callback. PdpDeliveryMethodWidgetUi reports selection and available-quantity changes to
 * the event listener through effects, and uses visibility flags in the state to decide which tiles
 * and dividers appear. Each tile checks one fixed key ("SHIP_TO_HOME", "PICK_UP" or "SAME_DAY")
 * against the predicate and reads its texts from a nullable tile model, where null gives empty
 * text and a disabled tile. All three tiles use the same padding, selectable and ripple modifier
 * chain and place their children with ConstraintLayout references.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel

/**
 * isEnabled is passed on as the UI's isLoading parameter, which only decides whether the section
 * header is drawn; whether each tile can be tapped comes from that tile's own model.
 */
@Composable
fun PdpDeliveryMethodComposeWidget(
    deliveryMethodViewModel: ProductDeliveryViewModel,
    isEnabled: Boolean = true,
    onStateChanged: ((String) -> Unit)? = null,
    eventListener: (DeliveryMethodAction) -> Unit = {}
) {
    // collectAsState subscribes to the view model's state flow, so each new emission recomposes
    // this widget with a fresh viewState.
    val viewState = deliveryMethodViewModel.uiState.collectAsState().value
    val selectedDeliveryMethod = viewState.selectedDeliveryMethod
    // Keying remember on the selection keeps the same predicate instance until the selection
    // changes. For example, with selectedDeliveryMethod equal to "PICK_UP", only
    // isSelectedItem("PICK_UP") returns true, so only the pick-up radio shows as selected.
    val isSelectedItem: (String) -> Boolean =
        remember(selectedDeliveryMethod) { { selectedDeliveryMethod == it } }

    // The view model is updated before the optional outer callback runs, and both receive the same
    // key string that the tile passed.
    val onChangeState: (String) -> Unit = { deliveryMethodViewModel.onChangeState(it); onStateChanged?.invoke(it) }

    PdpDeliveryMethodWidgetUi(
        isSelectedItem = isSelectedItem,
        onChangeState = onChangeState,
        uiState = viewState,
        isLoading = isEnabled,
        eventListener = eventListener
    )
}

/**
 * The opt-in is needed for testTagsAsResourceId, which is set on the column's semantics below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PdpDeliveryMethodWidgetUi(
    isSelectedItem: (String) -> Boolean,
    onChangeState: (String) -> Unit,
    uiState: DeliveryMethodsUiState,
    isLoading: Boolean = true,
    eventListener: (DeliveryMethodAction) -> Unit
) {

    // The listener is notified when the selection or the available quantity changes
    LaunchedEffect(uiState.selectedDeliveryMethod) {
        // A LaunchedEffect also runs on the first composition, so the listener gets one
        // OnDeliveryMethodChanged as soon as the widget appears, and again each time the selected
        // method changes.
        eventListener(DeliveryMethodAction.OnDeliveryMethodChanged)
    }
    LaunchedEffect(uiState.maxAvailableQuantityForProduct) {
        // The quantity sent is the value captured when the effect launched. If it goes from 5 to
        // 3, the effect restarts and sends 3; if the same value is emitted again, the key is
        // unchanged and nothing is sent.
        eventListener(DeliveryMethodAction.AvailableQuantityChangeListener(uiState.maxAvailableQuantityForProduct))
    }


    // The column adds 8dp above and below the whole list; each tile adds its own horizontal
    // padding.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .semantics(mergeDescendants = false) {
                // With this false, the test tags in this subtree are not exposed as view resource
                // IDs for UI Automator.
                testTagsAsResourceId = false
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The header is drawn only while isLoading is true, and isLoading defaults to true.
        if(isLoading){
            Text(
                text = stringResource(id = R.string.delivery_methods),
                style = appFonts.sectionHeader,
                color = colorResource(id = R.color.jetBlack),
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 16.dp)
                    .testTag("deliveryMethodsHeader")
            )
        }


        //ship to me
        ShipToHomeDeliveryMethod(isSelectedItem, onChangeState, uiState)


        // Each optional tile draws its divider before itself, so dividers appear only between
        // tiles that are shown. The order stays ship-to-home, pick-up, same-day.
        if (uiState.pickUpOptionVisible) {
            DividerView()
            PickUpDeliveryMethod(
                isSelectedItem = isSelectedItem,
                onChangeState = onChangeState,
                uiState = uiState,
                onSelect = eventListener
            )
        }

        if (uiState.sameDayOptionVisible) {
            DividerView()
            SameDayDeliveryMethod(
                isSelectedItem,
                onChangeState,
                uiState,
                onSelect = eventListener
            )
        }

        // This trailing divider does not depend on the other flags. With pick-up visible and this
        // flag set, two dividers are drawn: one above the pick-up tile and one after the last
        // tile.
        if (uiState.showPickUpDividerForGoldProduct) {
            DividerView()
        }
    }
}

/**
 * Pick-up tile. Tapping the tile selects "PICK_UP" through onChangeState, and onSelect is used
 * only for the title's click while the tile is disabled.
 */
@Composable
internal fun PickUpDeliveryMethod(
    isSelectedItem: (String) -> Boolean,
    onChangeState: (String) -> Unit,
    uiState: DeliveryMethodsUiState,
    onSelect: (DeliveryMethodAction) -> Unit
) {
    // A missing pickUpTileInfo disables the tile, so neither the row nor its radio accepts taps.
    val isEnabled = uiState.pickUpTileInfo?.enabled ?: false
    // Modifier order sets the touch area: the outer 16dp start and 10dp end padding lie outside
    // the selectable region, while the later 8dp start and 10dp vertical padding lie inside it and
    // get the ripple.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 10.dp)
            .selectable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(id = R.color.bluePrimary)),
                selected = isSelectedItem("PICK_UP"),
                role = Role.RadioButton,
                enabled = isEnabled,
                onClick = {
                    onChangeState("PICK_UP")
                }
            )
            .padding(start = 8.dp)
            .padding(vertical = 10.dp)
            .semantics(mergeDescendants = false) {

            }
    ) {

        // createRefs returns an object that supports destructuring, so one call creates all ten
        // references that the children bind with constrainAs.
        val (radio, headerText1, headerText2, headerText3, headerText4, bottomSubText, bottomLabelText,
            itemsInfoText1, itemsInfoText2, itemsInfoTextShowItems) = createRefs()


        // The whole tile handles the click, the radio button only shows the selection
        RadioButton(
            modifier = Modifier
                .size(20.dp)
                .constrainAs(radio) {
                    // The radio is pinned to the top-start corner, and most of the other children
                    // hang off radio.end.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            selected = isSelectedItem("PICK_UP"),
            enabled = isEnabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.bluePrimary),
                unselectedColor = colorResource(id = R.color.darkGrey)),
            onClick = null)

        //Header text
        Text(
            text = stringResource(id = R.string.contactless_pickup_txt),
            modifier = Modifier
                .constrainAs(headerText1) {
                    // The 2dp top margin lowers the 22sp header slightly relative to the radio's
                    // top edge.
                    top.linkTo(parent.top, 2.dp)
                    start.linkTo(radio.end, 8.dp)
                },
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // Without keys, the style is built once and reused for as long as this composable stays in
        // the composition.
        val pickUpTextStyle = remember {
            TextStyle(
                fontSize = 11.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.SemiBold,
            )
        }


        // A null tile field becomes an empty string, so the Text still exists with near-zero width
        // and other references linked to it keep resolving.
        // While pick-up can't be chosen (no store yet, "Change Store", or none in stock there) the title opens the
        // store locator; otherwise a tap on it chooses the tile.
        Text(
            text = uiState.pickUpTileInfo?.title ?: "",
            modifier = Modifier
                .then(if (isEnabled) Modifier else Modifier.clickable(onClick = StoreChangeAction(onSelect)))
                .constrainAs(headerText2) {
                    // Both vertical edges are tied to headerText1's top, so where the title sits
                    // vertically follows the header's top edge and not the header's height.
                    top.linkTo(headerText1.top, 2.dp)
                    bottom.linkTo(headerText1.top, 28.dp)
                    start.linkTo(headerText1.end, 1.dp)
                    end.linkTo(parent.end, 10.dp)
                    // wrapContent sizes the title to its own text even though start and end are
                    // both linked, and maxLines = 1 keeps it to a single row.
                    width = Dimension.wrapContent
                },
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.sbdrPrimaryAlt),
            style = pickUpTextStyle,
            maxLines = 1,
        )


        Text(
            text = uiState.pickUpTileInfo?.subTitle ?: "",
            modifier = Modifier
                .constrainAs(headerText3) {
                    top.linkTo(parent.top, 2.dp)
                    start.linkTo(headerText1.end, 8.dp)
                    // preferredWrapContent lets the subtitle shrink to fit the space between the
                    // header's end plus 8dp and the title's start minus 20dp, wrapping to at most
                    // 2 lines.
                    end.linkTo(headerText2.start, 20.dp)
                    width = Dimension.preferredWrapContent
                },
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = colorResource(id = R.color.errorColor),
            maxLines = 2,
        )


        Text(
            text = uiState.pickUpTileInfo?.descriptionText ?: "",
            textDecoration = TextDecoration.None,
            modifier = Modifier
                .constrainAs(headerText4) {
                    // These are the same start and top anchors as headerText1, so the description
                    // is drawn over the header text; when descriptionText is null or empty, only
                    // the header is seen.
                    top.linkTo(headerText1.top, 2.dp)
                    start.linkTo(radio.end, 8.dp)
                },
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // Bottom sub text for items
        Text(
            text = uiState.pickUpTileInfo?.storeSelectionActionText ?: "",
            modifier = Modifier.constrainAs(bottomSubText) {
                // The store action text starts below the header row, is indented 10dp from the
                // radio, and can shrink to fit before the parent's end margin of 18dp.
                top.linkTo(headerText1.bottom, 8.dp)
                start.linkTo(radio.end, 10.dp)
                end.linkTo(parent.end, 18.dp)
                width = Dimension.preferredWrapContent
                height = Dimension.wrapContent
            },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.darkBlack) else colorResource(id = R.color.darkGrey)
        )


        Text(
            text = "",
            modifier = Modifier
                .constrainAs(bottomLabelText) {
                    top.linkTo(headerText1.bottom, 8.dp)
                    // This label is placed 25dp after the store action text's end, on the same
                    // row.
                    start.linkTo(bottomSubText.end, 25.dp)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // The packed chain keeps the two item texts side by side with no gap between them.
        createHorizontalChain(
            itemsInfoText1,
            itemsInfoText2,
            chainStyle = ChainStyle.Packed
        )

        Text(
            text = stringResource(id = R.string.items_1),
            modifier = Modifier
                .constrainAs(itemsInfoText1) {
                    top.linkTo(parent.top, 2.dp)
                    // The items row lines up with the store action text's left edge.
                    start.linkTo(bottomSubText.start)
                    top.linkTo(bottomSubText.bottom)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )


        Text(
            text = "",
            modifier = Modifier
                .constrainAs(itemsInfoText2) {
                    top.linkTo(itemsInfoText1.top)
                    // Even with empty text, this Text still gives an anchor, so "Show items"
                    // follows directly after the items label.
                    start.linkTo(itemsInfoText1.end)

                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )


        Text(
            text = stringResource(id = R.string.showItems),
            modifier = Modifier
                .constrainAs(itemsInfoTextShowItems) {
                    top.linkTo(itemsInfoText1.top)
                    // The show-items link shares the items label's top and continues the same row
                    // after itemsInfoText2.
                    start.linkTo(itemsInfoText2.end)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1,
        )
    }
}


/**
 * Same-day tile. It uses the same modifier chain as pick-up, and its contents come from
 * SameDayDeliveryMethodLayout drawn in this ConstraintLayout's scope.
 */
@Composable
internal fun SameDayDeliveryMethod(
    isSelectedItem: (String) -> Boolean,
    onChangeState: (String) -> Unit,
    uiStates: DeliveryMethodsUiState,
    onSelect: (DeliveryMethodAction) -> Unit
) {
    // A null row model disables the tile.
    val isEnabled = uiStates.sameDayDeliveryRowModel?.buttonEnabled ?: false
    // Padding sits outside and inside selectable exactly as in the pick-up tile, so the touch and
    // ripple areas line up across tiles.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 10.dp)
            .selectable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(id = R.color.bluePrimary)),
                selected = isSelectedItem("SAME_DAY"),
                enabled = isEnabled,
                role = Role.RadioButton,
                onClick = {
                    onChangeState(
                        "SAME_DAY"
                    )
                }
            )
            .padding(start = 8.dp)
            .padding(vertical = 10.dp)
            .semantics(mergeDescendants = false) {

            }
    ) {
        // The tile's radio, texts, info icon and ZIP code action (its tap asks for the ZIP that the texts answer for).
        SameDayDeliveryMethodLayout(this, uiStates, {}, isSelectedItem, { onSelect(it as DeliveryMethodAction) }, isEnabled).Content()
    }
}

/** The same-day tile's radio and texts as drawn before the tile took SameDayDeliveryMethodLayout, which adds the ZIP code action. */
@Composable
private fun ConstraintLayoutScope.SameDayDeliveryMethodTexts(
    isSelectedItem: (String) -> Boolean,
    uiStates: DeliveryMethodsUiState,
    isEnabled: Boolean
) {
        // Five references cover the radio, the header, the row title and two subtitle texts.
        val (radio, morningRadio, bottomSubText, bottomLabelText, deliveryTypeText) = createRefs()

        RadioButton(
            modifier = Modifier
                .size(20.dp)
                .constrainAs(radio) {
                    // When enabled, the branch links top and bottom to the parent again with -6dp
                    // margins. Because the radio is tied to both the parent's top and bottom, it
                    // is centered vertically in the tile rather than pinned to the top as in the
                    // other tiles.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    if (isEnabled) {
                        top.linkTo(parent.top, margin = (-6).dp)
                        bottom.linkTo(parent.bottom, margin = (-6).dp)
                    } else {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                },
            selected = isSelectedItem("SAME_DAY"),
            enabled = isEnabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.bluePrimary),
                unselectedColor = colorResource(id = R.color.darkGrey)),
            onClick = null)


        // The morningRadio reference holds the 22sp header text that the row title and subtitles
        // are placed against.
        Text(
            text = stringResource(id = R.string.contactless_pickup_txt),
            modifier = Modifier
                .constrainAs(morningRadio) {
                    top.linkTo(parent.top, 4.dp)
                    start.linkTo(radio.end, 8.dp)
                },
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // The row title starts 4dp after the header and shares its top; a null model shows empty
        // text.
        Text(
            text = uiStates.sameDayDeliveryRowModel?.title ?: "",
            modifier = Modifier
                .constrainAs(deliveryTypeText) {
                    top.linkTo(morningRadio.top)
                    start.linkTo(morningRadio.end, 4.dp)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            color = colorResource(id = R.color.primaryRed)
        )


        // Bottom sub text for items
        Text(
            text = uiStates.sameDayDeliveryRowModel?.subtitle1 ?: "",
            modifier = Modifier.constrainAs(bottomSubText) {
                // Tied both below the header and to the parent's bottom, subtitle1 sets the tile's
                // lower edge with 8dp below it. preferredWrapContent lets it shrink to fit before
                // the 18dp end margin.
                top.linkTo(morningRadio.bottom, 4.dp)
                bottom.linkTo(parent.bottom, 8.dp)
                start.linkTo(radio.end, 8.dp)
                end.linkTo(parent.end, 18.dp)
                width = Dimension.preferredWrapContent
                height = Dimension.wrapContent
            },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.darkBlack) else colorResource(id = R.color.darkGrey)
        )


        Text(
            text = uiStates.sameDayDeliveryRowModel?.subtitle2 ?: "",
            modifier = Modifier
                .constrainAs(bottomLabelText) {
                    top.linkTo(morningRadio.bottom, 4.dp)
                    // subtitle2 follows subtitle1 on the same row, 14dp after its end.
                    start.linkTo(bottomSubText.end, 14.dp)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )
}

/**
 * Ship-to-home tile. It takes no event listener, so its only output is
 * onChangeState("SHIP_TO_HOME") when the enabled tile is tapped.
 */
@Composable
private fun ShipToHomeDeliveryMethod(
    isSelectedItem: (String) -> Boolean,
    onChangeState: (String) -> Unit,
    uiState: DeliveryMethodsUiState,
) {
    // A missing shipToMeTileInfo disables the tile and greys its texts.
    val isEnabled = uiState.shipToMeTileInfo?.enabled ?: false
    // This ConstraintLayout has no fillMaxWidth, so the tile is as wide as its content, and the
    // touch area follows that width.
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 16.dp, end = 10.dp)
            .selectable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colorResource(id = R.color.bluePrimary)),
                selected = isSelectedItem("SHIP_TO_HOME"),
                enabled = isEnabled,
                role = Role.RadioButton,
                onClick = {
                    onChangeState(
                        "SHIP_TO_HOME"
                    )
                }
            )
            .padding(start = 8.dp)
            .padding(vertical = 10.dp)
            .semantics(mergeDescendants = false) {

            }
    ) {

        // All ten references are made in one destructuring call; the empty texts below still act
        // as anchors for the rows that follow them.
        val (radio, shiptToMe, headerText, bottomSubText, bottomLabelText, feeText,
            feeLabel, itemsInfoText1, itemsInfoText2, itemsInfoTextShowItems) = createRefs()


        RadioButton(
            modifier = Modifier
                .size(20.dp)
                .constrainAs(radio) {
                    // The radio is pinned to the top-start corner with no margin, so its top edge
                    // lines up with the "ship to me" text's top.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            selected = isSelectedItem("SHIP_TO_HOME"),
            enabled = isEnabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.bluePrimary),
                unselectedColor = colorResource(id = R.color.darkGrey)),
            onClick = null)


        Text(
            text = stringResource(id = R.string.ship_to_me_t),
            modifier = Modifier
                .constrainAs(shiptToMe) {
                    // The header is tied to the parent's top with no margin; the subtitle, and
                    // through it the date row, hang off this text.
                    top.linkTo(parent.top)
                    start.linkTo(radio.end, 8.dp)
                },
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // The style is remembered without keys, so one instance is kept for the life of this tile.
        val styleText = remember {
            TextStyle(
                fontSize = 11.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.SemiBold)
        }

        Text(
            text = uiState.shipToMeTileInfo?.subTitle ?: "",
            modifier = Modifier
                .constrainAs(headerText) {
                    // Both vertical links point to the header's top, as with the pick-up title;
                    // the subtitle sits 2dp after the header's end.
                    top.linkTo(shiptToMe.top)
                    bottom.linkTo(shiptToMe.top, 26.dp)
                    start.linkTo(shiptToMe.end, 2.dp)
                },
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.sbdrPrimaryAlt),
            style = styleText
        )


        Text(
            text = uiState.shipToMeTileInfo?.estimatedDeliveryDateText ?: "",
            modifier = Modifier.constrainAs(bottomSubText) {
                // The delivery date row is 8dp below the subtitle, not below the larger header
                // text.
                top.linkTo(headerText.bottom, 8.dp)
                start.linkTo(radio.end, 10.dp)
                end.linkTo(parent.end, 25.dp)
                width = Dimension.preferredWrapContent
                height = Dimension.wrapContent
            },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.darkBlack) else colorResource(id = R.color.darkGrey)
        )


        // This label is placed 25dp after the date text's end, on the same row.
        Text(
            text = "",
            modifier = Modifier
                .constrainAs(bottomLabelText) {
                    top.linkTo(headerText.bottom, 8.dp)
                    start.linkTo(bottomSubText.end, 25.dp)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        Text(
            text = "",
            modifier = Modifier
                .constrainAs(feeText) {
                    // The fee row sits 8dp below the date text and may shrink so that it ends 18dp
                    // before the date text's end.
                    top.linkTo(bottomSubText.bottom, 8.dp)
                    start.linkTo(radio.end, 10.dp)
                    end.linkTo(bottomSubText.end, 18.dp)
                    width = Dimension.preferredWrapContent
                    height = Dimension.wrapContent
                },
            fontSize = 18.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            color = if (isEnabled) colorResource(id = R.color.errorColor) else colorResource(id = R.color.darkGrey)
        )


        Text(
            text = "",
            modifier = Modifier
                .constrainAs(feeLabel) {
                    // The fee label shares the fee text's top and is placed 25dp after its end.
                    top.linkTo(feeText.top)
                    start.linkTo(feeText.end, 25.dp)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 2,
            color = if (isEnabled) colorResource(id = R.color.bluePrimary) else colorResource(id = R.color.darkGrey)
        )


        // The packed chain keeps the items label and its companion text together with no gap.
        createHorizontalChain(
            itemsInfoText1,
            itemsInfoText2,
            chainStyle = ChainStyle.Packed
        )


        Text(
            text = stringResource(id = R.string.items_1),
            modifier = Modifier
                .constrainAs(itemsInfoText1) {
                    // The items row is placed 4dp below the fee row and aligned with the date
                    // text's left edge.
                    top.linkTo(feeText.bottom, 4.dp)
                    start.linkTo(bottomSubText.start)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )


        Text(
            text = "",
            modifier = Modifier
                .constrainAs(itemsInfoText2) {
                    top.linkTo(itemsInfoText1.top)
                    // Even when empty, this text anchors "Show items" directly after the items
                    // label.
                    start.linkTo(itemsInfoText1.end)

                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )


        Text(
            text = stringResource(id = R.string.showItems),
            modifier = Modifier
                .constrainAs(itemsInfoTextShowItems) {
                    top.linkTo(itemsInfoText1.top)
                    // Show items continues the same row after itemsInfoText2.
                    start.linkTo(itemsInfoText2.end)
                },
            fontSize = 11.sp,
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
}


/**
 * Copies the app font style and changes only the letter spacing. Because em is relative to the
 * font size, a 12sp font gets spacing of -0.36sp.
 */
internal fun headerTextStyle(): TextStyle = appFonts.mont_12_bold.copy(letterSpacing = (-0.03).em)

/**
 * Draws a thin horizontal rule between tiles.
 */
@Composable
internal fun DividerView() {
    // padding comes before background, so the grey line starts 16dp in from the start edge while
    // the row keeps the full width. Every divider carries the same test tag, so a tag lookup finds
    // one node for each divider shown.
    Spacer(
        modifier = Modifier
            .height(0.5.dp)
            .padding(start = 16.dp)
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.primaryGrey))
            .testTag("shipToHomeDivider")
    )
}
