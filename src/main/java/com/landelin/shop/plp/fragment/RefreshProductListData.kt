/*
 * Each time the view reaches STARTED, collects the product adapter's load states into a
 * RefreshLoadStatesCollector bound to this fragment. Collection stops when the view drops below
 * STARTED.
 */
package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

internal suspend fun ProductsListFragment.refreshProductListData() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Only changed refresh states that have finished loading reach the collector
        productListAdapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.filter { it.refresh is LoadState.NotLoading }.collect(RefreshLoadStatesCollector(this@refreshProductListData))
    }
}
