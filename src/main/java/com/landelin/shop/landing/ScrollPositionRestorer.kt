/*
 * Scrolls a view back to the shop tab's saved position and attaches the scroll listener only after
 * a delay.
 */
package com.landelin.shop.landing

import androidx.core.widget.NestedScrollView
import com.landelin.core.extensions.toScrollOffset
import com.landelin.reusuableui.utils.safePostDelayed

class ScrollPositionRestorer(
    private val fragment: ShopTabFragment
) : (NestedScrollView) -> Unit {

    override fun invoke(view: NestedScrollView) {
        val scrollOffset = fragment.viewModel().homeScrollPosition.toScrollOffset()
        view.scrollTo(0, scrollOffset)
        // Because the listener is added after the restoring scrollTo, that scroll is not reported
        // to ShopTabNestedScrollListener.
        view.safePostDelayed(SCROLL_DELAY_MS) {
            setOnScrollChangeListener(ShopTabNestedScrollListener(fragment))
        }
    }

    companion object {
        const val SCROLL_DELAY_MS = 500L
    }
}
