/*
 * Adjusts the cart screen's chrome once the view model answers whether the bottom nav should show.
 * A true answer shows the toolbar, sets the activity loading state and adds a bottom margin to the
 * root view. A false answer hides the toolbar and clears the loading state.
 */
package com.landelin.cart.fragment

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.reusuableui.base.BaseActivity
import kotlinx.coroutines.launch

internal fun CartFragment.showBottomNavIfAvailable() {
    // The suspending check runs in the fragment's lifecycle scope, so it stops if that lifecycle
    // is destroyed first.
    lifecycleScope.launch {
        val isRedesignedCheckout = cartViewModel.shouldShowBottomNav()
        if (isRedesignedCheckout) {
            (activity as? BaseActivity)?.setToolbarHeight(View.VISIBLE)
            setActivityLoadingState(true)
            // With no binding or no margin layout params, the margin steps do nothing, but the
            // toolbar and loading-state calls still run.
            val rootLayoutParams = binding?.root?.layoutParams as? ViewGroup.MarginLayoutParams
            rootLayoutParams?.bottomMargin = resources.getDimensionPixelSize(R.dimen.bot_bubble_stroke_width)
            // The params are assigned back so the view applies the new margin.
            binding?.root?.layoutParams = rootLayoutParams
        } else {
            (activity as? BaseActivity)?.setToolbarHeight(View.GONE)
            setActivityLoadingState(false)
        }
    }
}
