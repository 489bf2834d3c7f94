/*
 * Supplies the two pages of a ViewPager2 hosted by CheckInLandingFragment: position 0 gives the
 * curbside tab and any other position gives the in-store tab.
 */
package com.landelin.shop.bopisonmyway.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.landelin.shop.bopisonmyway.fragment.CheckInLandingFragment
import com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment
import com.landelin.shop.bopisonmyway.fragment.InStoreTabFragment

class CheckInLandingPagerAdapter(fragment:CheckInLandingFragment) : FragmentStateAdapter(fragment){
    override fun getItemCount(): Int = PAGE_COUNT
    /**
     * FragmentStateAdapter asks only for positions below PAGE_COUNT, so else covers just position
     * 1; each request builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment = when(position){
        0 -> CurbsideTabFragment()

        else ->InStoreTabFragment()
    }

    companion object{
        private const val PAGE_COUNT= 2
    }
}
