/*
 * Renders StoreListUI in the Initializing state, which draws the shimmer placeholder list, with a
 * disabled button labelled "Select a Store" whose tap does nothing.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentUiState
import com.landelin.reusuableui.storelocator.viewmodel.StoreListState

@Composable
fun ShowStoreListLoadingPreview() {
    StoreListUI(
        storeUiState = StoreContentUiState(
            storeListState = StoreListState.Initializing,
            setStoreButtonState = SetStoreButtonState.SET_STORE_DISABLED
        ), setStoreCtaLabel = "Select a Store"
    )

}
