/*
 * Lays out a row of delivery method tiles, with one Column per entry in the given list, and passes
 * the selection and action callbacks through to each DeliveryMethodTileWidget. BoxWithConstraints
 * reads the available width so the row can pick one of two modes. At 375dp or wider, every tile
 * gets an equal weighted share of the width. Below that, every tile has a fixed width and the row
 * scrolls sideways. Entries marked isEmpty still take up a slot but draw nothing, so the tiles
 * that are drawn keep the same width.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.shop.pdp.viewmodel.DeliveryMethod
import com.landelin.shop.pdp.widget.DeliveryMethodAction

/** The container for the [DeliveryMethodTileWidget] widget.
 *  creates the [DeliveryMethodTileWidget] for the given [DeliveryMethodTileWidgetState] and configures the layout.
 *
 *  If required, the [DeliveryMethodTileWidget] will automatically wrap with horizontally scrolable.
 */
@Composable
fun DeliveryMethodListWidget(
    deliveryMethodList: List<DeliveryMethodTileWidgetState>,
    modifier: Modifier,
    enabled: Boolean = false,
    onMethodSelected: (DeliveryMethod, Boolean) -> Unit = { _, _ -> },
    onAction: (DeliveryMethodAction) -> Unit = {}
) {
    // Only maxWidth from the incoming constraints is read here, and it is used only to choose the
    // layout mode.
    BoxWithConstraints {

        // configure spacing elements between the tiles to be scaled properly
        val tileSpacingUnit = 8
        // The row is at least this many dp tall. IntrinsicSize.Max then sizes it to the tallest
        // child's max intrinsic height, and each tile is centred vertically inside that height.
        val tileMinHeight = 108

        // narrow screens scroll the tiles horizontally instead of sharing the width
        val shouldEnableScroll = maxWidth < 375.dp

        // The caller's modifier comes before fillMaxWidth, so its padding sits outside the row and
        // the row fills only what remains.
        val rowModifier = modifier
            .fillMaxWidth(1f)
            .defaultMinSize(minHeight = tileMinHeight.dp)
            .height(IntrinsicSize.Max)

        // The scroll modifier is added only in narrow mode. The testTag is appended in both
        // branches.
        Row(
            modifier = (
                if (shouldEnableScroll)
                    rowModifier.horizontalScroll(rememberScrollState())
                else rowModifier
                )
                .testTag("deliveryMethodList"),
            horizontalArrangement = Arrangement.spacedBy(tileSpacingUnit.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In scroll mode, each tile is fixed at 106dp whatever the constraints. Otherwise
            // weight(1f, true) splits the remaining width evenly: three tiles in a 343dp row with
            // two 8dp gaps get (343 - 16) / 3 = 109dp each.
            val tileModifier =
                if (shouldEnableScroll)
                    // This starts from a fresh Modifier rather than the row modifier, so the
                    // caller's padding is not repeated on each tile.
                    Modifier
                        .requiredWidth(106.dp)
                else
                    Modifier
                        .weight(1f, true)

            // Every entry gets a Column, in list order, including empty ones.
            deliveryMethodList.forEach {
                Column(
                    modifier = tileModifier
                        .testTag("deliveryMethodItem"),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty entry leaves a blank column that still takes its weight or its
                    // 106dp. In the two-element preview, the two visible tiles therefore each get
                    // a third of the width rather than half.
                    if (it.isEmpty.not()) {
                        DeliveryMethodTileWidget(
                            state = it,
                            onDeliveryMethodSelected = onMethodSelected,
                            onAction = onAction
                        )
                    }
                }
            }
        }
    }
}

/**
 * This preview shows three tiles with different availability flags, so each tile state looks
 * different.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewDeliveryMethodListWidget() {
    val list =
        listOf(
            DeliveryMethodTileWidgetState(
                isAvailable = true,
                isInventoryAvailable = true,
                title = "Same Day",
                subtitle = "Tap to add ZIP",
                deliveryMethodTile = DeliveryMethodTile.SameDay
            ),
            DeliveryMethodTileWidgetState(
                title = "Store Pickup",
                subtitle = "Tap to select store",
                deliveryMethodTile = DeliveryMethodTile.StorePickup
            ),
            DeliveryMethodTileWidgetState(
                isInventoryAvailable = true,
                title = "Ship",
                subtitle = "Select product options for availability",
                deliveryMethodTile = DeliveryMethodTile.Ship
            )
        )

    DeliveryMethodListWidget(
        deliveryMethodList = list,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewDeliveryMethodListWidgetScrollable() {
    // This preview uses four tiles, with Ship repeated. In scroll mode they need 4 × 106 + 3 × 8 =
    // 448dp, so the row overflows and has to scroll.
    val list =
        listOf(
            DeliveryMethodTileWidgetState(
                isAvailable = true,
                isInventoryAvailable = true,
                title = "Same Day",
                subtitle = "Tap to add ZIP",
                deliveryMethodTile = DeliveryMethodTile.SameDay
            ), DeliveryMethodTileWidgetState(
                title = "Store Pickup",
                subtitle = "Tap to select store",
                deliveryMethodTile = DeliveryMethodTile.StorePickup
            ), DeliveryMethodTileWidgetState(
                isInventoryAvailable = true,
                title = "Ship",
                subtitle = "Select product options for availability",
                deliveryMethodTile = DeliveryMethodTile.Ship
            ), DeliveryMethodTileWidgetState(
                isInventoryAvailable = true,
                title = "Ship",
                subtitle = "Select product options for availability",
                deliveryMethodTile = DeliveryMethodTile.Ship
            )
        )

    DeliveryMethodListWidget(
        deliveryMethodList = list,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewDeliveryMethodListWidgetTwoElements() {
    // The last entry sets only isEmpty, so it shows up as blank space next to two real tiles.
    val list =
        listOf(
            DeliveryMethodTileWidgetState(
                isAvailable = true,
                isInventoryAvailable = true,
                title = "Same Day",
                subtitle = "Tap to add ZIP",
                deliveryMethodTile = DeliveryMethodTile.SameDay
            ),
            DeliveryMethodTileWidgetState(
                isAvailable = true,
                title = "Store Pickup",
                subtitle = "Tap to select store",
                deliveryMethodTile = DeliveryMethodTile.StorePickup
            ),
            DeliveryMethodTileWidgetState(
                isEmpty = true,
                deliveryMethodTile = DeliveryMethodTile.Ship
            )
        )

    DeliveryMethodListWidget(
        deliveryMethodList = list,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    )
}
