/*
 * Supplies ViewPager2 with one fragment per key in tabs and creates the fragment that matches each
 * key. Pages are identified by the hash of their key, so a page's fragment follows its key when
 * tabs is reordered.
 */
package com.landelin.shop.landing

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

@StabilityInferred(parameters = 0)
class ShopLandingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var tabs: List<String>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun getItemId(position: Int): Long {
        return tabs[position].hashCode().toLong()
    }

    /**
     * Must agree with getItemId. It accepts an id only if some current tab key hashes to it, which
     * lets FragmentStateAdapter drop fragments for tabs that were removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // Any key other than the four constants throws, so tabs must contain only those constants.
        return when (tabs[position]) {
            DISCOVER_TAB -> DiscoverTabFragment()
            STORE_TAB -> StoreTabFragment()
            SHOP_TAB -> ShopTabFragment()
            NIKE_TAB -> NikeTabFragment()
            else -> throw IllegalStateException("Invalid adapter position")
        }
    }

    companion object {
        const val DISCOVER_TAB = "DISCOVER_TAB"
        const val STORE_TAB = "STORE_TAB"
        const val SHOP_TAB = "SHOP_TAB"
        const val NIKE_TAB = "NIKE_TAB"
    }
}
