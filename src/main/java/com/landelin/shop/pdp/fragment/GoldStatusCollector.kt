/*
 * Turns each loyalty emission into the view model's out-of-stock flag, then reruns the
 * gold-exclusive check.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.core.models.LoyaltyAndPointInfo
import kotlinx.coroutines.flow.FlowCollector

internal class GoldStatusCollector(
    private val fragment: ProductDetailsFragment
) : FlowCollector<LoyaltyAndPointInfo?> {

    override suspend fun emit(value: LoyaltyAndPointInfo?) {
        // Null info or a null isGoldMember counts as false.
        fragment.productDetailsViewModel.isOutOfStockAllowed = value?.isGoldMember ?: false
        fragment.productDetailsViewModel.determineGoldExclusiveState()
    }
}
