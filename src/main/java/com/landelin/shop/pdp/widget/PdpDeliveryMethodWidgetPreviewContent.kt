package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.shop.pdp.model.PickUpDeliveryMethodTileData
import com.landelin.shop.pdp.model.ShipToMeDeliveryMethodTileData
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.R

@Composable
internal fun PdpDeliveryMethodWidgetPreviewContent() {
    // Sample state with both feature flags on. The SameDayDeliveryRowModel arguments are
    // positional, so their meaning depends on that constructor's parameter order.
    val uiState = DeliveryMethodsUiState(
        shipToMeDeliveryMethodTileData = ShipToMeDeliveryMethodTileData(
            subHeader = "Sub title",
            subHeaderTextColor = R.color.library_light_blue,
            subTitle = "Usually arrives in 20 - 30 days",
            isSelected = false
        ),
        pickUpDeliveryMethodTileData = PickUpDeliveryMethodTileData(),
        sameDayDeliveryTile = SameDayDeliveryRowModel(
            "Same day delivery",
            "$9.99/delivery",
            "sub title 2",
            false,
            false,
            "15220",
            "Edit Zip"
        ),
        isFulfillmentZipFeatureEnable = true,
        isShipToMeDeliveryFeatureEnabled = true
    )
    // Every callback is a no-op, so taps in the preview change nothing.
    PdpDeliveryMethodWidgetUi(
        onMethodChange = {},
        onStoreChange = {},
        onChangeState = {},
        uiState = uiState
    )
}
