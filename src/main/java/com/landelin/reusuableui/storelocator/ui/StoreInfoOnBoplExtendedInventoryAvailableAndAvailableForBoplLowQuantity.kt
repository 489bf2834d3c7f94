/*
 * Renders the store info widget on a white background for the sample store with a
 * BoplExtendedInventoryAvailable state whose info text is formatted and whose stock text comes
 * from a plain string resource.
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
internal fun StoreInfoOnBoplExtendedInventoryAvailableAndAvailableForBoplLowQuantity() {
    StoreInfoWidget(
        modifier = Modifier.background(color = colorResource(id = R.color.white)),
        storeInformation = sampleStoreItem().copy(
            inventoryInfoState = InventoryInfoState.BoplExtendedInventoryAvailable(
                infoMessage = stringResource(id = R.string.xx_left_store_pick_up, "3"),
                stockMessage = stringResource(id = R.string.limited_quantity)
            )
        )
    )
}
