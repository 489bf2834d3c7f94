/*
 * Renders a delivery-method helper row in Compose. A weighted left column shows a green header, an
 * optional inventory line and an optional detail line, and a right column shows a tappable action
 * text. All content comes from a DeliveryMethodHelperWidgetState, and every tap is reported as a
 * DeliveryMethodAction through onAction. The header gets an inline info icon only when
 * currentZipCode is non-empty. What the action text reports depends on deliveryMethodSelected.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.widget.DeliveryMethodAction

/**
 * The caller's modifier is applied first and the full-width, wrap-height and test-tag modifiers
 * are chained after it with then. onAction defaults to a no-op so previews can omit it.
 */
@Composable
fun DeliveryMethodHelperWidget(
    state: DeliveryMethodHelperWidgetState,
    modifier: Modifier,
    onAction: (DeliveryMethodAction) -> Unit = {},
) {
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight()
                .testTag("deliveryMethodHelper")
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this column take whatever width is left after the unweighted action
        // column is measured, so a long header wraps instead of pushing the action text off the
        // row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header shows a tappable info icon inline when a zip code is set.
            val headerString = buildAnnotatedString {
                append(state.header)
                // The "info_icon" key must match the key in the inlineContent map below or nothing
                // is drawn. "[icon]" is the alternate text for that placeholder.
                if (state.currentZipCode.isNotEmpty()) {
                    appendInlineContent("info_icon", "[icon]")
                }
            }

            // Passing this map when the header has no placeholder does no harm, because BasicText
            // draws only the entries whose keys appear in the annotated string.
            val inlineContent = mapOf(
                "info_icon" to InlineTextContent(
                    Placeholder(24.sp, 24.sp, PlaceholderVerticalAlign.TextCenter)
                ) {
                    // clickable comes before the size modifiers, so the tap area is the full 24dp
                    // square. The padding after width and height shrinks the painted icon to 16dp
                    // inside it.
                    Image(
                        painter = painterResource(R.drawable.info_icon),
                        contentDescription = stringResource(R.string.information),
                        modifier = Modifier
                            .clickable {
                                // The icon always reports SameDayInfoIconTapped, whichever
                                // delivery tile is selected.
                                onAction(DeliveryMethodAction.SameDayInfoIconTapped)
                            }
                            .width(24.dp)
                            .height(24.dp)
                            .padding(4.dp)
                    )
                }
            )

            BasicText(
                text = headerString,
                modifier = Modifier
                    .testTag("deliveryMethodHelperHeader"),
                style = appFonts.headerStyle().copy(color = colorResource(id = R.color.welcome_green_color)),
                inlineContent = inlineContent
            )

            // An empty inventory string skips this line entirely. A null colorInventoryText falls
            // back to black.
            if (state.productInventory.isNotEmpty()) {
                Text(
                    text = state.productInventory,
                    modifier = Modifier
                        .testTag("deliveryMethodHelperProductInventory"),
                    color = colorResource(id = state.colorInventoryText ?: R.color.black),
                    style = appFonts.bodyStyle(),
                )
            }

            // The detail line is likewise omitted when its string is empty.
            if (state.detail.isNotEmpty()) {
                Text(
                    text = state.detail,
                    modifier = Modifier
                        .testTag("deliveryMethodHelperDetail"),
                    color = colorResource(id = R.color.black),
                    style = appFonts.bodyStyle(),
                )
            }
        }

        // This column has no weight, so it is measured at the action text's natural width before
        // the left column gets the rest.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keeps one interaction source across recompositions, so the ripple's pressed
            // state is not reset mid-press.
            val interactionSource = remember { MutableInteractionSource() }
            val rippleTheme = ripple(
                color = colorResource(id = R.color.dk_gray),
            )

            // The ripple shows on every tap, but an action is sent only for StorePickup or
            // SameDay. Any other tile maps to null and the tap reports nothing.
            Text(
                text = state.helperAction,
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rippleTheme,
                        onClick = {
                            val action = when (state.deliveryMethodSelected) {
                                DeliveryMethodTile.StorePickup ->
                                    DeliveryMethodAction.StoreChangeActionTapped
                                // The current zip code is passed along as it stands, even when it
                                // is empty.
                                DeliveryMethodTile.SameDay ->
                                    DeliveryMethodAction.ZipCodeActionTextTapped(state.currentZipCode)
                                else -> null
                            }

                            action?.let { onAction(it) }
                        })
                    .testTag("deliveryMethodHelperAction"),
                color = colorResource(id = R.color.black),
                style = appFonts.actionStyle(),
            )
        }
    }
}

/**
 * Renders the row with a long header so the wrapping beside the action text can be checked.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewDeliveryMethodHelperWidget() {
    val state = DeliveryMethodHelperWidgetState(
        header = "Helper Row Title that is very long should wrap lines appropriately like this",
        productInventory = "Available to purchase in store only",
        detail = "Available at {XX} nearby stores",
        helperAction = "Change",
    )

    DeliveryMethodHelperWidget(
        state = state,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}

/**
 * Uses the same content as the previous preview plus currentZipCode "78282", which makes the
 * header append the inline info icon.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewDeliveryMethodHelperWidgetWithInfoIcon() {
    val state = DeliveryMethodHelperWidgetState(
        currentZipCode = "78282",
        header = "Helper Row Title that is very long should wrap lines appropriately like this",
        productInventory = "Available to purchase in store only",
        detail = "Available at {XX} nearby stores",
        helperAction = "Change",
    )

    DeliveryMethodHelperWidget(
        state = state,
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
