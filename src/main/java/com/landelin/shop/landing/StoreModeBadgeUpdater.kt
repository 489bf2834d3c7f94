/*
 * Redraws the shopping bag icon's count badge each time it runs. It detaches the previous badge,
 * attaches a new one for badgeCount, and remembers that badge in a companion weak reference that
 * all instances share.
 */
package com.landelin.shop.landing

import androidx.core.content.ContextCompat
import com.landelin.shop.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import java.lang.ref.WeakReference

class StoreModeBadgeUpdater(private val fragment: StoreModeLandingFragment, private val badgeCount: Int): Runnable {
	companion object {
		private var lastBadge: WeakReference<BadgeDrawable>? = null
	}

	override fun run() {
		lastBadge?.get()?.let { BadgeUtils.detachBadgeDrawable(it, fragment.binding.shoppingBagIcon) }
		val drawable = BadgeDrawable.create(fragment.binding.shoppingBagIcon.context)
		drawable.number = badgeCount
		// A count of zero or below keeps the badge attached but hidden.
		drawable.isVisible = badgeCount > 0
		drawable.backgroundColor = ContextCompat.getColor(fragment.requireContext(), R.color.cell_bg_notification_cnt)
		drawable.badgeTextColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_on_brand)
		BadgeUtils.attachBadgeDrawable(drawable, fragment.binding.shoppingBagIcon)
		lastBadge = WeakReference(drawable)
		// Only positive counts rewrite the content description, so a count of zero leaves the
		// earlier text in place.
		if (badgeCount > 0) {
			fragment.binding.shoppingBagIcon.contentDescription = fragment.getString(R.string.shopping_bag, drawable.contentDescription)
		}
	}
}
