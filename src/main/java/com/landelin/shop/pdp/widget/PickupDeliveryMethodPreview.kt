/*
 * Renders PickUpDeliveryMethod for previews with no-op callbacks and a DeliveryMethodsUiState that
 * holds default pickup tile data, so the widget shows without real state.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import com.landelin.shop.pdp.model.PickUpDeliveryMethodTileData
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

private class PickupDeliveryMethodPreview internal constructor(
    internal val changedBits: Int
) {
    @Composable
    internal fun Content() {
        PickUpDeliveryMethod(
            PreviewQueryChange,
            PreviewSubmit,
            DeliveryMethodsUiState(
                pickUpTileInfo = PickUpDeliveryMethodTileData()
            ),
            PreviewAction
        )
    }
}
