/*
 * Keeps one badge per anchor view. Each call detaches the badge a previous call attached, then
 * builds and attaches a fresh one with the new count. The map records the last badge for each view
 * so that it can be found again.
 */
package com.landelin.shop.landing

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.landelin.shop.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Weak keys and weak values mean this map never keeps a destroyed view or its drawable alive.
 */
private val attachedBadges = WeakHashMap<View, WeakReference<BadgeDrawable>>()

/**
 * Shows [badgeCount] as a badge on [anchor] (the store-mode home's cart button); zero or less hides
 * the badge. Same look as StoreModeBadgeUpdater's.
 */
fun updateBadgeCount(badgeCount: Int, anchor: View) {
    attachedBadges[anchor]?.get()?.let { BadgeUtils.detachBadgeDrawable(it, anchor) }
    val drawable = BadgeDrawable.create(anchor.context)
    drawable.number = badgeCount
    drawable.isVisible = badgeCount > 0
    drawable.backgroundColor = ContextCompat.getColor(anchor.context, R.color.cell_bg_notification_cnt)
    drawable.badgeTextColor = ContextCompat.getColor(anchor.context, R.color.text_on_brand)
    BadgeUtils.attachBadgeDrawable(drawable, anchor)
    attachedBadges[anchor] = WeakReference(drawable)
    if (badgeCount > 0) {
        anchor.contentDescription = anchor.context.getString(R.string.shopping_bag, drawable.contentDescription)
    }
}
