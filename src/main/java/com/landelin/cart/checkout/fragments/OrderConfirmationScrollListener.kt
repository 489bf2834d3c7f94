package com.landelin.cart.checkout.fragments

import android.view.View
import kotlin.math.max

class OrderConfirmationScrollListener(
    val fragment: OrderConfirmationFragment,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        fragment.apply {
            // `pair` receives the on-screen x and y of composeTop, and index 1 is y. If there is
            // no binding, the previous values are reused.
            binding?.composeTop?.getLocationOnScreen(intPair)
            // `scrollOffset` only grows, so the threshold never moves up the screen.
            scrollOffset = max(scrollOffset, intPair[1])

            // Record an impression once the tracked view lies within the visible scroll range
            if (scrollOffset <= v.height + scrollY)
                viewModel.impressionTracker.recordImpression()
        }
    }

}
