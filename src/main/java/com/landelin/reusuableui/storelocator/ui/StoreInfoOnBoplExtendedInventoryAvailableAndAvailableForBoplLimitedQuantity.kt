/*
 * Renders the store info widget on a white background for the sample store with a
 * BoplExtendedInventoryAvailable state. Both its texts are resolved from string resources during
 * composition, so they follow the current locale.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.reusuableui.R

@Composable
internal fun StoreInfoOnBoplExtendedInventoryAvailableAndAvailableForBoplLimitedQuantity() {
    StoreInfoWidget(
        modifier = Modifier.background(color = colorResource(id = R.color.white)),
        storeInformation = sampleStoreItem().copy(
            inventoryInfoState = InventoryInfoState.BoplExtendedInventoryAvailable(
                infoMessage = stringResource(id = R.string.store_pick_up),
                stockMessage = stringResource(id = R.string.limited_quantity)
            )
        )
    )
}
