/*
 * Shows the store info widget on a grey background for a sample store with inventory available,
 * using the extended inventory text with "2" as a format argument, in red.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnInventoryAvailableAndAvailableForBopisLimitedQuantity1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // textColor takes the colour resource id itself, while the background colour is resolved
        // here with colorResource.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.InventoryAvailable(
                        infoText =stringResource(R.string.extended_inventory, "2"),
                        textColor = R.color.color_red
                    )


                )

        )
    }
}
