/*
 * Matches ShowStoreListPreview except that the row's second argument is an empty string where that
 * screen passes "1.10 Miles". As there, a "my store" header and one in-stock USER_STORE row come
 * through OnNoStoresFound, so the no-results message is drawn under them. The enabled "Set My
 * Store" button leads to the default empty onStoreClick. StoresList still gives the row to its
 * widget with enabled false.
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
fun ShowStoreListPreviewWithoutDistance() {
    val resource = LocalContext.current
    val currentStore = StoreInfoItemModel.StoreItem(
        "Sample Store",
        "",
        true,
        createSampleStore(),
        true,
        StoreInfoItemType.USER_STORE,
        false,
        "",
        InventoryInfoState.InventoryAvailable(
            message = stringResource(R.string.in_stock_count, "2"),
            colorResId = R.color.fair_way_green
        )
    )
    val stores = listOf(
        StoreInfoItemModel.Header(
            title = resource.getString(R.string.my_store)
        ),
        currentStore
    )


    StoreListUI(
        storeUiState = StoreContentUiState(
            storeListState = StoreListState.OnNoStoresFound(
                R.string.enter_zip_code_hint,
                R.drawable.ic_no_stores_range_error,
                stores
            ),
            setStoreButtonState = SetStoreButtonState.SET_STORE_ENABLED
        ), setStoreCtaLabel = "Set My Store"
    )

}
