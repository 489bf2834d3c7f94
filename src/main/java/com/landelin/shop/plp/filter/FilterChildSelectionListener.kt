package com.landelin.shop.plp.filter

import com.landelin.shop.model.filter.FilterChildModel

/**
 * A tap on a value row of the group at [parentPosition]: hands the value
 * to the adapter's change callback (group position, value position, value).
 */
class FilterChildSelectionListener(
    private val adapter: FilterAdapter,
    private val parentPosition: Int
) : (FilterChildModel, Int) -> Unit {
    override fun invoke(child: FilterChildModel, position: Int) {
        adapter.onChildChanged(parentPosition, position, child)
    }
}
