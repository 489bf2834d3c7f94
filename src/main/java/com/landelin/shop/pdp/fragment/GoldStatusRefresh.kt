/*
 * Runs the gold status collection only while the fragment's lifecycle is at least RESUMED, and
 * suspends it otherwise.
 */
package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast

internal suspend fun ProductDetailsFragment.refreshGoldStatus() {
    lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
        collectGoldStatus()
    }
}
