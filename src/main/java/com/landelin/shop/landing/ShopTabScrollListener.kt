package com.landelin.shop.landing

import android.view.View
import kotlin.math.max

/**
 * Listens for page scroll events and triggers tracking events
 */
class ShopTabScrollListener(private val fragment: ShopTabFragment) : View.OnScrollChangeListener {

	override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
		// Reuses the fragment's array instead of allocating one on every scroll event.
		val locationArray = fragment.locationOnScreen
		fragment.binding.impressionView.getLocationOnScreen(locationArray)

		// maxTop only grows. For example, top 1800, height 1000 and scrollY 800 give 1800 <= 1800,
		// so it records.
		fragment.maxTop = max(fragment.maxTop, locationArray[1])

		// Record an impression once the page has scrolled down to the tracked view
		if (fragment.maxTop <= v.height + scrollY) {
			fragment.tabViewModel().impressionTracker.recordImpression()
		}
	}
}
