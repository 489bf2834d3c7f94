/*
 * Copies each new vertical offset of the nested scroll view into the tab view model's
 * scrollPosition; horizontal and previous offsets go unused.
 */
package com.landelin.shop.landing

import androidx.core.widget.NestedScrollView

class ShopTabNestedScrollListener(private val fragment: ShopTabFragment) : NestedScrollView.OnScrollChangeListener {
	override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
		fragment.tabViewModel().scrollPosition = scrollY
	}
}
