/*
 * Orders selected-group models by groupNumber, smallest first, through compareValues. Equal
 * numbers compare as 0, so a stable sort keeps their existing order.
 */
package com.landelin.moderncart.checkout.viewmodel

import com.landelin.repositories.moderncheckout.model.domain.ModernSelectedGroupModel

import kotlin.comparisons.compareValues

class ModernCheckoutViewModelSelectedGroupComparator<T> : Comparator<ModernSelectedGroupModel> {
    override fun compare(o1: ModernSelectedGroupModel, o2: ModernSelectedGroupModel): Int {
        return compareValues(o1.groupNumber, o2.groupNumber)
    }
}
