/*
 * Renders StoreListUI in the no-stores-found state while it still holds a "my store" header and
 * one USER_STORE row. Because of that, the list is drawn above the no-results message built from
 * enter_zip_code_hint and ic_no_stores_range_error. The row's inventory is in the
 * unavailable-or-unknown state and shows the check_availability text. The ENABLE_LOCATION button
 * shows the enable_location string, so the empty setStoreCtaLabel is never displayed. No click
 * handlers are passed, so taps reach the default empty onStoreClick.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentUiState
import com.landelin.reusuableui.storelocator.viewmodel.StoreListState

@Composable
fun ShowMyStoreListWithLocationErrorPreview() {
    val context = LocalContext.current
    val stores = listOf(
        StoreInfoItemModel.Header(
            title = context.getString(R.string.my_store)
        ),
        StoreInfoItemModel.StoreItem(
            "Sample Store",
            "1.10 Miles",
            false,
            createSampleStore(),
            false,
            StoreInfoItemType.USER_STORE,
            false,
            "",
            InventoryInfoState.InventoryUnavailableOrUnKnown(stringResource(R.string.check_availability))
        )
    )
    StoreListUI(
        storeUiState = StoreContentUiState(
            storeListState = StoreListState.OnNoStoresFound(
                R.string.enter_zip_code_hint, R.drawable.ic_no_stores_range_error, stores
            ),
            setStoreButtonState = SetStoreButtonState.ENABLE_LOCATION
        ), setStoreCtaLabel = ""
    )
}
