/*
 * Refreshes the scroll state of the product details scroll view on every touch event it receives.
 */
package com.landelin.shop.pdp.fragment

import android.view.MotionEvent
import android.view.View
import com.landelin.reusuableui.utils.updateScrollState

internal class ProductDetailsTouchListener(val fragment: ProductDetailsFragment) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        fragment.binding.content.nestedScrollView.updateScrollState()
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false
    }
}
