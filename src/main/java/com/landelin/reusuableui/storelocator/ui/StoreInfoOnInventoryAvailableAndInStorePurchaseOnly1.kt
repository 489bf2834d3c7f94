/*
 * Shows the store info widget on a grey background for a sample store whose inventory is available
 * for in-store purchase only, in bright orange.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnInventoryAvailableAndInStorePurchaseOnly1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // copy replaces only type, so every other field comes from sampleStoreItem, and changes
        // there also change this view.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.InventoryAvailable(
                        infoText =stringResource(R.string.install_inventory_in_store_only_available),

                        textColor = R.color.color_bright_orange
                    )


                )

        )
    }
}
