package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState

/**
 * Previews a ready store list with multi-select allowed and the set-store button enabled; unlike
 * the other ready-list previews, it passes a non-empty hint and instruction.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewReservationMultiStoreListUIStoreSelected() {
    val storeItems = sampleStoreItems(
        selectionHint = "Choose up to 3 stores",
        instruction = "Stores Near Your Location",
        allowMultiSelect = true
    )

    ReservationStoreListUI(
        storeContentReservationUiState = StoreContentReservationUiState(
            title = "Enable Location Service",
            storeListState = StoreListState.OnStoresReady(stores = storeItems),
            buttonState = SetStoreReservationButtonState.SET_STORE_ENABLED
        ),
        modifier = Modifier,
        onEvent = PreviewMultiStoreSelectedEventHandler
    )
}

/**
 * Sample list for the reservation previews: a header whose title is the instruction and whose
 * subtitle is the selection hint, then three nearby stores built on [createSampleStore], each with
 * its own id so the picked set can tell them apart. With multi-select the first two stores start
 * selected; otherwise none is.
 */
internal fun sampleStoreItems(
    selectionHint: String,
    instruction: String,
    allowMultiSelect: Boolean
): List<StoreInfoItemModel> {
    val stores = listOf("1.10 Miles", "2.40 Miles", "5.75 Miles").mapIndexed { index, distance ->
        val store = createSampleStore().copy(storeId = "${123 + index}", name = "Sample Store ${index + 1}")
        StoreInfoItemModel.StoreItem(
            store.name,
            distance,
            allowMultiSelect && index < 2,
            store,
            true,
            if (index == 0) StoreInfoItemType.USER_STORE else StoreInfoItemType.OTHER_STORE,
            false,
            store.name,
            InventoryInfoState.NotRequired
        )
    }
    return listOf(StoreInfoItemModel.Header(title = instruction, subtitle = selectionHint)) + stores
}
