package com.landelin.shop.plp.fragment

import android.view.View
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each finished refresh of the product pages: the loading indicators go away and the
 * list goes back to its first item, since a refresh is a new query, filter or sort.
 */
class RefreshLoadStatesCollector(private val fragment: ProductsListFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.updateViewVisibility(View.GONE)
        ScrollToTopCollector(fragment).emit(value)
    }
}
