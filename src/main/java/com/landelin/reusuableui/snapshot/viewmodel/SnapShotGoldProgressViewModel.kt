package com.landelin.reusuableui.snapshot.viewmodel

import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.PointsSummary

/**
 * Holds the points summary and the resource provider that the gold progress bar reads its texts
 * from.
 */
class SnapShotGoldProgressViewModel(
    val pointsSummary: PointsSummary,
    val resourceProvider: ResourceProvider
) {
    fun isGold(): Boolean = pointsSummary.isGold
}
