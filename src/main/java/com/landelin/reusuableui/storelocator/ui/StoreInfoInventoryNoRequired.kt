/*
 * Renders the store info widget on a white background with the sample store and an inventory state
 * of NotRequired, which sampleStoreItem already sets, so the copy changes nothing.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.reusuableui.R

@Composable
internal fun StoreInfoInventoryNoRequired() {
    StoreInfoWidget(
        modifier = Modifier.background(color = colorResource(id = R.color.white)),
        storeInformation = sampleStoreItem().copy(
            inventoryInfoState = InventoryInfoState.NotRequired
        )
    )
}
