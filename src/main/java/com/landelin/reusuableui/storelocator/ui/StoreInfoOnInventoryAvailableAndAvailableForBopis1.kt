/*
 * Shows the store info widget on a grey background for a sample store with inventory available,
 * using the limited-quantity message in bright orange.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnInventoryAvailableAndAvailableForBopis1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The string gets "2" as its format argument, so any placeholder in message_limited_quant
        // shows 2.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.InventoryAvailable(
                        infoText =stringResource(R.string.message_limited_quant, "2"),

                        textColor = R.color.color_bright_orange
                    )


                )

        )
    }
}
