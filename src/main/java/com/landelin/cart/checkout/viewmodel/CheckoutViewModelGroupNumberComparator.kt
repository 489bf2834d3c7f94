package com.landelin.cart.checkout.viewmodel

import com.landelin.repositories.checkout.model.domain.SelectedGroupModel

/**
 * Orders the chosen delivery speeds by their group number, so "Group 1" is listed first; a group
 * without a number goes last.
 */
class CheckoutViewModelGroupNumberComparator : Comparator<SelectedGroupModel> {
    override fun compare(a: SelectedGroupModel, b: SelectedGroupModel): Int =
        compareValues(a.groupNumber ?: Int.MAX_VALUE, b.groupNumber ?: Int.MAX_VALUE)
}
