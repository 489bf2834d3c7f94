package com.landelin.scheduler.viewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel

/**
 * Represents possible UI states for the store list screen
 */
sealed class SchedulerListState {
    /**
     * Initial state before any data loading
     */
    object Initializing : SchedulerListState()

    /**
     * Data loading state
     */
    object Loading : SchedulerListState()

    /**
     * State when no network connectivity is available
     */
    object NoNetwork : SchedulerListState()

    /**
     * Error state when service request fails
     */
    object ServiceFailure : SchedulerListState()

    /**
     * State when stores are successfully loaded and ready to display
     */
    data class OnStoresReady(val stores: List<StoreInfoItemModel>) : SchedulerListState()

    /**
     * State when no stores are found in the current search context
     */
    data class OnNoStoresFound(
        val stores: List<StoreInfoItemModel.StoreItem> = emptyList(),
        @StringRes val msgResId: Int,
        @DrawableRes val iconResId: Int,
    ) : SchedulerListState()
}
