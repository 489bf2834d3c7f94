/*
 * Scrolls the product list back to its first position on every load-state emission, whatever the
 * value holds.
 */
package com.landelin.shop.plp.fragment

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(private val fragment: ProductsListFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.binding.productsList.scrollToPosition(0)
    }
}
