/*
 * Feeds paging data from the view model into the product list adapter while the view is at least
 * started. Collection stops on stop and restarts on start, null emissions are skipped, and
 * collectLatest cancels a pending submission when newer data arrives.
 */
package com.landelin.shop.plp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class ProductListCollector(
    private val fragment: ProductsListFragment
) {

    suspend fun collectProductList() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.pagingDataFlow
                .collectLatest { pagingData ->
                    pagingData?.let {
                        fragment.productListAdapter.submitData(it)
                    }
                }
        }
    }
}
