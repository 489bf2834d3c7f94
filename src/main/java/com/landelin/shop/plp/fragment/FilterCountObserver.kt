/*
 * Shows the observed filter result count on the filter bar, with null shown as zero.
 */
package com.landelin.shop.plp.fragment

internal class FilterCountObserver(private val fragment: ProductsListFragment) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        fragment.binding.filterBar.setFilterResultCount(integer ?: 0)
    }
}
