/*
 * Shows the delivery method section of a product page from a ProductDeliveryViewModel, switching
 * on the view model's tile flag between a tile list and an older compose widget. In tile mode it
 * collects the view model's widget state, draws the tile list and then either the helper widget or
 * an optional gap. Tile selection and tile actions go straight back to the view model. Only the
 * quantity report, or every event from the older widget, reaches the caller's
 * deliveryMethodAction.
 */
package com.landelin.shop.widget

import com.landelin.shop.R
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel
import com.landelin.shop.pdp.widget.DeliveryMethodAction
import com.landelin.shop.pdp.widget.PdpDeliveryMethodComposeWidget

@Composable
fun DeliveryMethodWidget(
    model: ProductDeliveryViewModel,
    modifier: Modifier = Modifier,
    label: String = stringResource(id = R.string.shop_label_style),
    @DrawableRes resId: Int = R.drawable.pdp_shipping,
    showSpacer: Boolean = false,
    deliveryMethodAction: (DeliveryMethodAction) -> Unit = {}
) {
    // Tile-based delivery methods when enabled, otherwise the legacy PDP widget
    if (model.isDeliveryMethodTilesEnabled) {
        // Reading through the delegate subscribes this composable, so each new state triggers
        // recomposition; collection pauses while the lifecycle is below STARTED.
        val widgetState by model.deliveryMethodWidgetState.collectAsStateWithLifecycle()
        // SideEffect runs after every successful recomposition, not only when the quantity
        // changes, so the caller may receive the same value repeatedly and must tolerate
        // duplicates.
        SideEffect {
            deliveryMethodAction(
                DeliveryMethodAction.AvailableQuantityChangeListener(
                    widgetState.maxAvailableQuantityForProduct
                )
            )
        }
        Column(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Events from the list go to the view model, not to deliveryMethodAction, so the
            // caller never sees tile selections.
            DeliveryMethodListWidget(
                deliveryMethodList = widgetState.deliveryMethodListWidgetState,
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                    .testTag(tag = "deliveryMethodListWidgetTestTag"),
                onMethodSelected = model::updateDeliveryMethod,
                onAction = model::emitMethodDeliverySideEffect
            )
            // The helper and the spacer exclude each other: the spacer can appear only when the
            // helper state is not visible.
            if (widgetState.deliveryMethodHelperWidgetState.isVisible) DeliveryMethodHelperWidget(
                state = widgetState.deliveryMethodHelperWidgetState,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    .testTag(tag = "deliveryMethodHelperWidgetTestTag"),
                onAction = model::emitMethodDeliverySideEffect,
            ) else {
                // A Spacer with no size and only bottom padding takes up a 40dp vertical gap.
                if (showSpacer) Spacer(modifier = Modifier.padding(bottom = 40.dp))
            }
        }
    } else PdpDeliveryMethodComposeWidget(
        deliveryMethodViewModel = model,
        eventListener = { deliveryMethodAction(it) }
    )
}
