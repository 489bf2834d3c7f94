package com.landelin.reusuableui.storelocator.viewmodel

/**
 * What the store locator screen shows: the list state and the bottom button state.
 */
data class StoreContentUiState(
    val listState: StoreListState,
    val setStoreButtonState: SetStoreButtonState
) {
    val storeListState: StoreListState
        get() = listState

    companion object {
        operator fun invoke(
            storeListState: StoreListState,
            setStoreButtonState: SetStoreButtonState
        ): StoreContentUiState = StoreContentUiState(
            listState = storeListState,
            setStoreButtonState = setStoreButtonState
        )
    }
}
