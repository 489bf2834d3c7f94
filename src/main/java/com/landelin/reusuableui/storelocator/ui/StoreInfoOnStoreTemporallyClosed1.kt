/*
 * Shows the store info widget on a grey background for a sample store that is temporarily closed,
 * using the StoreClosed state with its closed message.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnStoreTemporallyClosed1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The message is read inside invoke, so it is resolved from the composition's current
        // resources each time this composes.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.StoreClosed(
                        infoText=stringResource(R.string.store_temporarily_closed)
                    )


                )

        )
    }
}
