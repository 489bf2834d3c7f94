/*
 * Renders StoreListUI in the no-stores-found state with an empty list, so only the no-results
 * message and icon fill the list area. Below it is the ENABLE_LOCATION button, which shows the
 * enable_location string instead of the empty label.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentUiState
import com.landelin.reusuableui.storelocator.viewmodel.StoreListState

@Composable
fun ShowNoStoreWithLocationErrorPreview() {
    StoreListUI(
        storeUiState = StoreContentUiState(
            storeListState = StoreListState.OnNoStoresFound(
                R.string.enter_zip_code_hint, R.drawable.ic_no_stores_range_error, emptyList()
            ),
            setStoreButtonState = SetStoreButtonState.ENABLE_LOCATION
        ), setStoreCtaLabel = ""
    )
}
