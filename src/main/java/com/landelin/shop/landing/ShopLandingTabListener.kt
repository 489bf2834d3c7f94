/*
 * Keeps a radio-group tab bar and the fragment's view pager in step. On each checked change it
 * resets every radio button to the plain tab style, marks the checked one as selected, and moves
 * the pager to a page index looked up in the fragment's tabIndices map.
 */
package com.landelin.shop.landing

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import com.landelin.shop.R

class ShopLandingTabListener(private val fragment: ShopLandingFragment): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        for (i in group.children) {
            (i as? RadioButton)?.apply {
                setTextAppearance(R.style.TabBarItem)
            }
        }

        // A missing map key falls back to page 0, except the discover tab, which falls back to
        // page 1; an unrecognised id also gives page 0.
        val tabIndex: Int =
            when (checkedId) {
                R.id.storeRadioButton -> {
                    fragment.tabIndices["STORE_TAB"] ?: 0
                }
                R.id.shopRadioButton -> {
                    fragment.tabIndices["SHOP_TAB"] ?: 0

                }
                R.id.discoverRadioButton -> {
                    fragment.tabIndices["DISCOVER_TAB"] ?: 1
                }
                R.id.nikeRadioButton -> {
                    fragment.tabIndices["NIKE_TAB"] ?: 0
                }
                else -> 0
            }
        group.findViewById<RadioButton>(checkedId).setTextAppearance(R.style.TabBarItem_Selected)
        fragment.binding.viewPager.currentItem = tabIndex
    }
}
