/*
 * Shows the store info widget on a grey background for a sample store whose inventory is in-store
 * purchase only and limited, in red.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnInventoryAvailableAndInStorePurchaseOnlyLimitedInventory1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // This view differs from the in-store-only view only in its message resource and in using
        // red instead of bright orange.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.InventoryAvailable(
                        infoText =stringResource(R.string.install_inventory_in_store_only_limited_inventory),

                        textColor = R.color.color_red
                    )


                )

        )
    }
}
