/*
 * Wraps a PagerAdapter so a ViewPager can loop. With more than one page it reports two extra
 * positions, one before and one after the real pages. Every position-based call is passed through
 * toRealPosition before it reaches the wrapped adapter. Update, state and view-identity calls are
 * forwarded unchanged. LoopingViewPager sets it as the ViewPager's adapter and handles the jumps
 * off the extra positions.
 */
package com.landelin.reusuableui.loopingpager

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

internal class InternalLoopingAdapter(private val pagerAdapter: PagerAdapter) : PagerAdapter() {

    override fun startUpdate(container: ViewGroup) = pagerAdapter.startUpdate(container)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        pagerAdapter.instantiateItem(container, position.toRealPosition(pagerAdapter))

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
        pagerAdapter.destroyItem(container, position.toRealPosition(pagerAdapter), obj)

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
        pagerAdapter.setPrimaryItem(container, position.toRealPosition(pagerAdapter), obj)

    override fun finishUpdate(container: ViewGroup) = pagerAdapter.finishUpdate(container)

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        pagerAdapter.isViewFromObject(view, obj)

    override fun getCount(): Int {
        val wrappedCount = pagerAdapter.count
        // With 3 real pages this gives 5 positions, 0 to 4, where 0 and 4 are the extra ones. A
        // single page or an empty adapter gets no extras, so there is nothing to loop.
        return if (wrappedCount > 1) wrappedCount + 2 else wrappedCount
    }

    override fun saveState(): Parcelable? = pagerAdapter.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) =
        pagerAdapter.restoreState(state, loader)

    override fun getItemPosition(obj: Any): Int = pagerAdapter.getItemPosition(obj)

    override fun getPageTitle(position: Int): CharSequence? =
        pagerAdapter.getPageTitle(position.toRealPosition(pagerAdapter))

    override fun getPageWidth(position: Int): Float =
        pagerAdapter.getPageWidth(position.toRealPosition(pagerAdapter))
}
