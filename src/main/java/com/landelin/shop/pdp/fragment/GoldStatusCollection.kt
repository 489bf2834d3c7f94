package com.landelin.shop.pdp.fragment

import kotlinx.coroutines.flow.h

internal suspend fun ProductDetailsFragment.collectGoldStatus() {
    val goldStatusFlow = datastoreManager.loyaltyAndPointInfoFlow().h()

    // This suspends for as long as the flow emits. Every value refreshes the gold-exclusive state.
    goldStatusFlow.collect(
        GoldStatusCollector(this)
    )
}
