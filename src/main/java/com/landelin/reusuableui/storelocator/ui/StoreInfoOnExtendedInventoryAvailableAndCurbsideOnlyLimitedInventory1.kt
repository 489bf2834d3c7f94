/*
 * Shows the store info widget on a grey background for a sample store in the extended inventory
 * available state, with red main text and a curbside limited-inventory line.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnExtendedInventoryAvailableAndCurbsideOnlyLimitedInventory1(
    @Suppress("unused") private val changedFlags: Int
) {
    /**
     * Marked composable because colorResource and stringResource read resources from the
     * composition, so invoke can only be called from composable code.
     */
    @Composable
    operator fun invoke() {
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.ExtendedInventoryAvailable(
                        infoText =stringResource(R.string.extended_inventory),
                        textColor = R.color.color_red,
                        curbsideInfoText = stringResource(R.string.limited_inventory_available)
                    )


                )

        )
    }
}
