package com.landelin.moderncart.fragment

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Taps on the modern cart's estimated-points views. [type] 2 is the points row under the order
 * summary: it opens the member's ScoreCard, where the points are earned and listed.
 */
class EstimatedPointsClickListener(
    private val fragment: ModernCartFragment,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            2 -> {
                fragment.analyticsManager.trackEvent("Cart: Estimated Points")
                fragment.findNavController().navigate(fragment.deepLinkNavigation.myScoreCardUrl())
            }
            else -> Unit
        }
    }
}
