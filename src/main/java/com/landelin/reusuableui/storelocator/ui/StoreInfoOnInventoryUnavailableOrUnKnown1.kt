/*
 * Shows the store info widget on a grey background for a sample store whose inventory is
 * unavailable or unknown, with the check-back message.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState

internal class StoreInfoOnInventoryUnavailableOrUnKnown1(
    @Suppress("unused") private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // This state gets only infoText and no colour, so its text colour is left to the state or
        // the widget.
        StoreInfoWidget(
            modifier =Modifier.background(colorResource(R.color.color_grey)),
            storeInformation = sampleStoreItem()
                .copy(
                    type = InventoryInfoState.InventoryUnavailableOrUnKnown(
                        infoText = stringResource(R.string.check_back)
                    )


                )

        )
    }
}
