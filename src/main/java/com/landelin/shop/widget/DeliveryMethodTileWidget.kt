/*
 * Draws one tappable delivery-method tile from a DeliveryMethodTileWidgetState and reports taps
 * through two callbacks. The state's isAvailable and isSelected flags drive the border colour,
 * width and dash, the diagonal strike-through, the icon variant and the text colours. A tap goes
 * to the state's own action when it has one; otherwise it becomes a DeliveryMethod selection,
 * sometimes preceded by a scroll request. The private previews render the tile for the Ship,
 * StorePickup and SameDay tiles in selected, unselected, available and unavailable combinations.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.DeliveryMethod
import com.landelin.shop.pdp.widget.DeliveryMethodAction

/**
 * The caller's modifier carries the tile's size, and the card fills it. Any DeliveryMethodTile
 * value other than Ship, StorePickup or SameDay gives no icon and a DeliveryMethod.None selection.
 */
@Composable
fun DeliveryMethodTileWidget(
    state: DeliveryMethodTileWidgetState,
    modifier: Modifier = Modifier,
    scrollToHelperRow: Boolean = false,
    onDeliveryMethodSelected: (DeliveryMethod, Boolean) -> Unit = {_,_ ->},
    onAction: (DeliveryMethodAction) -> Unit = {}
) {
    // Selection takes priority over availability: a selected tile gets the selected border even
    // when unavailable. An unselected tile gets grey6 when available and grey8 when not.
    val borderColor = colorResource(
        if (state.isAvailable) {
            if (state.isSelected) {
                R.color.dcsgSelectedBorder
            } else {
                R.color.dcsgGrey6
            }
        } else {
            if (state.isSelected) {
                R.color.dcsgSelectedBorder
            } else {
                R.color.dcsgGrey8
            }
        }
    )

    // Both colours are resolved here because colorResource is composable and cannot be called
    // inside the drawWithContent lambda below.
    val diagonalLineFirstColor = colorResource(R.color.dcsgGrey7)
    val diagonalLineSecondColor = colorResource(R.color.dcsgGrey8)

    // clickable sits on the caller's modifier, so the whole tile area is the tap target. The
    // remembered interaction source keeps the grey1 ripple tied to the same source across
    // recompositions.
    val card = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(
            color = colorResource(R.color.dcsgGrey1)
        ),
        onClickLabel = null,
        onClick = {
            state.action?.run{
                // onAction returns Unit, which is non-null, so the elvis branch runs only when
                // state.action is null. A tile with an action therefore never calls
                // onDeliveryMethodSelected.
                onAction(this)
            } ?: run {
                    // The scroll request is sent before the selection callback, so a handler that
                    // reacts to both sees the scroll first.
                    if (scrollToHelperRow) {
                        onAction(DeliveryMethodAction.ScrollToDisplayHelperRow)
                    }
                    // The tap is reported even for unavailable tiles, with isAvailable passed
                    // along, so the receiver decides how to handle an unavailable selection.
                    onDeliveryMethodSelected(when (state.deliveryMethodTile) {
                        DeliveryMethodTile.Ship -> {
                            DeliveryMethod.ShipToHome
                        }

                        DeliveryMethodTile.StorePickup -> {
                            DeliveryMethod.PickUp
                        }

                        DeliveryMethodTile.SameDay -> {
                            DeliveryMethod.SameDay
                        }

                        else -> {
                            DeliveryMethod.None
                        }
                    }, state.isAvailable)
            }
        }
        )
        .drawWithContent {
            // Content is drawn first so the custom border paints on top of the card.
            drawContent()
            // The width is in dp converted to pixels, so it scales with screen density: 2.5dp when
            // selected, 1dp otherwise.
            val strokeWidth = (if (state.isSelected) 2.5f else 1f).dp.toPx()

            // Only the unselected unavailable tile gets a dashed border. The intervals are raw
            // pixels (10px on, 10px off), not dp, so the dash length does not scale with density.
            val pathEffect = if (!state.isAvailable && !state.isSelected) {
                PathEffect.dashPathEffect(intervals = floatArrayOf(10f, 10f), phase = 0f)
            } else {
                null
            }

            val stroke = Stroke(
                width = strokeWidth,
                pathEffect = pathEffect
            )

            // Matches the 8.dp RoundedCornerShape given to the Card below; change both together or
            // the border will not follow the card's corners.
            val cornerRadiusPx = 8.dp.toPx()

            drawRoundRect(
                color = borderColor,
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                style = stroke
            )
        }
        .testTag("deliveryMethodTileCard")

    Card(
        modifier = card,
        shape = RoundedCornerShape(8.dp)
    ) {
        // drawWithContent comes after padding in this chain, so the strike-through spans the
        // 8dp-inset content area rather than the card's outer edges.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .drawWithContent {
                    // The line is drawn after the content so it crosses over the icon and texts.
                    drawContent()

                    // Unavailable tiles are crossed out with a diagonal line
                    if (!state.isAvailable) {
                        // The wide grey7 line is drawn first and the thinner grey8 line on top
                        // along the same path, leaving 0.5dp of grey7 visible on each side.
                        // Reversing the order would hide the thinner line.
                        drawLine(
                            color = diagonalLineFirstColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, 0f),
                            strokeWidth = 2.5f.dp.toPx()
                        )

                        drawLine(
                            color = diagonalLineSecondColor,
                            start = Offset(0f, size.height),
                            end = Offset(size.width, 0f),
                            strokeWidth = 1.5f.dp.toPx()
                        )
                    }
                }
        ) {
            // The icon variant depends only on selection, not on availability, so a selected
            // unavailable tile shows the "enabled" drawable.
            val iconRes: Int? = when (state.deliveryMethodTile) {
                DeliveryMethodTile.Ship -> {
                    if (state.isSelected) R.drawable.ship_enabled else R.drawable.ship_disabled
                }

                DeliveryMethodTile.StorePickup -> {
                    if (state.isSelected) R.drawable.pickup_enabled else R.drawable.pickup_disabled
                }

                DeliveryMethodTile.SameDay -> {
                    if (state.isSelected) R.drawable.same_day_enabled else R.drawable.same_day_disabled
                }

                else -> {
                    null
                }
            }
            // When no icon is chosen the title still renders, just without an icon above it.
            iconRes?.let {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = stringResource(state.labelResId),
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .testTag("deliveryMethodIconCard")
                )
            }

            // The title turns grey4 whenever the tile is unavailable, regardless of selection.
            Text(
                text = state.title,
                color = colorResource(if (state.isAvailable) R.color.dcsgBlack else R.color.dcsgGrey4),
                style = appFonts.titleStyle(),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testTag("deliveryMethodTitleCard"),
            )

            Text(
                text = state.subtitle,
                color = if (state.isAvailable) {
                    // Red marks low stock. It applies only when the tile is available, inventory
                    // is available and quantityAvailable is 0 through 9 inclusive. For example, 9
                    // gives red while 10 or null gives black. An unavailable tile is grey4
                    // whatever the stock.
                    if (state.isInventoryAvailable && (state.quantityAvailable != null && (state.quantityAvailable in 0..9))) {
                        colorResource(R.color.dcsgRed)
                    } else {
                        colorResource(R.color.dcsgBlack)
                    }
                } else {
                    colorResource(R.color.dcsgGrey4)
                },
                style = appFonts.subtitleStyle(),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testTag("deliveryMethodSubTileCard"),
            )
        }
    }
}

/**
 * Each preview gives an explicit size because the card and column fill whatever bounds the
 * modifier provides. Previews that omit isAvailable or isSelected rely on the state's defaults for
 * those flags.
 */
@Composable
private fun PreviewSameDayTileWidgetSelectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.SameDay,
            title = "Same Day",
            subtitle = "Tap to add ZIP",
            isAvailable = true,
            isSelected = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * This combination shows the selected border, solid and 2.5dp, together with the diagonal strike
 * and grey text.
 */
@Composable
private fun PreviewSameDayTileWidgetSelectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.SameDay,
            title = "Same Day",
            subtitle = "Tap to add ZIP",
            isSelected = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * With isSelected left at its default, the border falls to the grey6 branch and the icon uses the
 * "disabled" drawable.
 */
@Composable
private fun PreviewSameDayTileWidgetUnselectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.SameDay,
            title = "Same Day",
            subtitle = "Tap to add ZIP",
            isAvailable = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * Exercises the only case that draws a dashed 1dp grey8 border.
 */
@Composable
private fun PreviewSameDayTileWidgetUnselectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.SameDay,
            title = "Same Day",
            subtitle = "Tap to add ZIP"
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * The Ship previews use a 120.dp width instead of 108.dp.
 */
@Composable
private fun PreviewShipTileWidgetSelectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.Ship,
            title = "Ship",
            subtitle = "Select product options for availability",
            isAvailable = true,
            isSelected = true
        ),
        modifier = Modifier
            .width(120.dp)
            .height(106.dp)
    )
}

@Composable
private fun PreviewShipTileWidgetSelectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.Ship,
            title = "Ship",
            subtitle = "Select product options for availability",
            isSelected = true
        ),
        modifier = Modifier
            .width(120.dp)
            .height(106.dp)
    )
}

@Composable
private fun PreviewShipTileWidgetUnselectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.Ship,
            title = "Ship",
            subtitle = "Select product options for availability",
            isAvailable = true
        ),
        modifier = Modifier
            .width(120.dp)
            .height(106.dp)
    )
}

@Composable
private fun PreviewShipTileWidgetUnselectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.Ship,
            title = "Ship",
            subtitle = "Select product options for availability"
        ),
        modifier = Modifier
            .width(120.dp)
            .height(106.dp)
    )
}

@Composable
private fun PreviewStorePickupTileWidgetSelectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.StorePickup,
            title = "Store Pickup",
            subtitle = "Tap to select store",
            isAvailable = true,
            isSelected = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * quantityAvailable = 9 with isInventoryAvailable and isAvailable set takes the red-subtitle
 * branch at its upper bound.
 */
@Composable
private fun PreviewStorePickupTileWidgetSelectedAvailableWithLimitedInventory() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.StorePickup,
            title = "Store Pickup",
            subtitle = "Limited Inventory",
            isAvailable = true,
            isSelected = true,
            isInventoryAvailable = true,
            quantityAvailable = 9
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * Selected but unavailable: the icon is pickup_enabled while the title and subtitle are grey4.
 */
@Composable
private fun PreviewStorePickupTileWidgetSelectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.StorePickup,
            title = "Store Pickup",
            subtitle = "Tap to select store",
            isSelected = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

@Composable
private fun PreviewStorePickupTileWidgetUnselectedAvailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.StorePickup,
            title = "Store Pickup",
            subtitle = "Tap to select store",
            isAvailable = true
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}

/**
 * No onAction or onDeliveryMethodSelected is passed, so taps in these previews fall to the empty
 * default lambdas.
 */
@Composable
private fun PreviewStorePickupTileWidgetUnselectedUnavailable() {
    DeliveryMethodTileWidget(
        state = DeliveryMethodTileWidgetState(
            deliveryMethodTile = DeliveryMethodTile.StorePickup,
            title = "Store Pickup",
            subtitle = "Tap to select store"
        ),
        modifier = Modifier
            .width(108.dp)
            .height(106.dp)
    )
}
