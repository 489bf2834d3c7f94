/*
 * Shows the store info widget on a grey background for a sample store in the
 * OnlyBoplExtendedInventoryAvailable state, with the extended-inventory-available message.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnOnlyBoplExtendedInventoryAvailableAndAvailableForBopl1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // As with the unavailable and closed states, this state takes only infoText, so no text
        // colour is set here.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.OnlyBoplExtendedInventoryAvailable(
                        infoText=stringResource(R.string.extended_inventory_available)
                    )


                )

        )
    }
}
