/*
 * Collects loyalty info from the datastore, skipping repeated equal values, and hands each one to
 * GoldStatusCollector.
 */
package com.landelin.shop.pdp.fragment

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ProductDetailsFragment.collectGoldStatus() {
    val goldStatusFlow = datastoreManager.loyaltyAndPointInfoFlow().distinctUntilChanged()

    goldStatusFlow.collect(
        GoldStatusCollector(this)
    )
}
