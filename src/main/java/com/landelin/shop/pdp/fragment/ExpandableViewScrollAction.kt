/*
 * Smoothly scrolls a NestedScrollView to the vertical offset captured at construction, keeping the
 * horizontal offset at zero.
 */
package com.landelin.shop.pdp.fragment

import androidx.core.widget.NestedScrollView

internal class ExpandableViewScrollAction(
    private val scrollY: Int
) : Function1<NestedScrollView, Unit> {
    override fun invoke(view: NestedScrollView) {
        view.smoothScrollTo(0, scrollY)
    }
}
