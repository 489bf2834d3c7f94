/*
 * Smoothly scrolls the given NestedScrollView vertically to the widget's top position, keeping
 * horizontal scroll at zero.
 */
package com.landelin.shop.pdp.fragment

import androidx.core.widget.NestedScrollView
import com.landelin.reusuableui.widget.ProductInformationWidget

internal class ScrollToViewListener(
    private val widget: ProductInformationWidget
) : Function1<NestedScrollView, Unit> {

    override fun invoke(view: NestedScrollView) {
        view.smoothScrollTo(0, widget.top)
    }
}
