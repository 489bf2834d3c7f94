/*
 * Shows or hides the bottom navigation area according to the view model's shouldShowBottomNavBar.
 * It sets the toolbar height on a BaseActivity host and the activity flag to match, and adds a
 * bottom margin only in the shown case.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import android.view.ViewGroup
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.shop.R

internal suspend fun ProductDetailsFragment.showBottomNavigationBarIfAvailable() {
    if (productDetailsViewModel.shouldShowBottomNavBar()) {
        (activity as? BaseActivity)?.setToolbarHeight(View.VISIBLE)
        setActivityFlag(true)
        // Only MarginLayoutParams carry a bottom margin; the else branch leaves a margin set
        // earlier in place.
        val params = binding!!.root.layoutParams as? ViewGroup.MarginLayoutParams
        params?.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.dp_70) // Add bottom margin
        binding!!.root.layoutParams =
            params
    } else {
        (activity as? BaseActivity)?.setToolbarHeight(View.GONE)
        setActivityFlag(false)
    }
}
