/*
 * Reloads products when an unhandled reload event arrives and at least one filter key is selected.
 * The event's Boolean content is not inspected, and already-handled events do nothing.
 */
package com.landelin.shop.plp.fragment

import com.landelin.core.event.EventWrapper

internal class ReloadProductListObserver(
    private val fragment: ProductsListFragment
) : (EventWrapper<Boolean?>) -> Unit {
    override fun invoke(eventWrapper: EventWrapper<Boolean?>) {

        eventWrapper.contentIfNotHandled?.let {
            fragment.viewModel.selectedFilterKeys.firstOrNull()?.let {
                fragment.reloadProducts()
            }
        }
    }
}
