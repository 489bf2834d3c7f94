/*
 * Renders the same empty no-stores-found state with the button set to SET_STORE_HIDDEN. The bottom
 * box gets no content, the divider drops to the bottom of the screen, and the empty label is never
 * shown.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.R
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentUiState
import com.landelin.reusuableui.storelocator.viewmodel.StoreListState

@Composable
fun ShowNoStoreWithSetStoreHide() {
    StoreListUI(
        storeUiState = StoreContentUiState(
            storeListState = StoreListState.OnNoStoresFound(
                R.string.enter_zip_code_hint, R.drawable.ic_no_stores_range_error, emptyList()
            ),
            setStoreButtonState = SetStoreButtonState.SET_STORE_HIDDEN
        ), setStoreCtaLabel = ""
    )
}
