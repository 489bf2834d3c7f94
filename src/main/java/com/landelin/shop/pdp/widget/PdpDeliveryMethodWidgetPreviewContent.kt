/*
 * Renders PdpDeliveryMethodWidgetUi with fixed sample data. That data is a disabled ship-to-me
 * tile, a default pick-up tile, a same-day row for one zip code, and the same-day and pick-up
 * options both set to visible.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.shop.pdp.model.PickUpDeliveryMethodTileData
import com.landelin.shop.pdp.model.ShipToMeDeliveryMethodTileData
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.R

@Composable
internal fun PdpDeliveryMethodWidgetPreviewContent() {
    val uiState = DeliveryMethodsUiState(
        shipToMeTileInfo = ShipToMeDeliveryMethodTileData(
            estimatedDeliveryDateText = "Sub title",
            subTitleTextColor = R.color.library_light_blue,
            subTitle = "Usually arrives in 20 - 30 days",
            enabled = false
        ),
        pickUpTileInfo = PickUpDeliveryMethodTileData(),
        sameDayDeliveryRowModel = SameDayDeliveryRowModel(
            "Same day delivery",
            "$9.99/delivery",
            "sub title 2",
            false,
            false,
            deliveryZipcode = "15220",
            zipcodeActionText = "Edit Zip"
        ),
        sameDayOptionVisible = true,
        pickUpOptionVisible = true
    )
    // isSelectedItem always answers false and every callback does nothing, so taps in this
    // rendering change no state.
    PdpDeliveryMethodWidgetUi(
        isSelectedItem = { false },
        onChangeState = {},
        uiState = uiState,
        eventListener = {}
    )
}
