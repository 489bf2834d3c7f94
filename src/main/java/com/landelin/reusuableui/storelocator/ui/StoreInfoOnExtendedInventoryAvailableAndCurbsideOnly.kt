/*
 * Renders the store info widget on a white background for the sample store with an
 * ExtendedInventoryAvailable state built from two resource strings and a color resource.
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
internal fun StoreInfoOnExtendedInventoryAvailableAndCurbsideOnly() {
    StoreInfoWidget(
        modifier = Modifier.background(color = colorResource(id = R.color.white)),
        storeInformation = sampleStoreItem().copy(
            inventoryInfoState = InventoryInfoState.ExtendedInventoryAvailable(
                infoMessage = stringResource(id = R.string.curbside_pick_up),
                R.color.dark_orange,
                stockMessage = stringResource(id = R.string.local_availability_unknown)
            )
        )
    )
}
