/*
 * A ViewPager that lets the caller's adapter scroll around endlessly. It installs an
 * InternalLoopingAdapter that pads the pages with one extra position at each end. When scrolling
 * stops on an extra page, it jumps to the matching real page. Public getters, setters and
 * listeners use real positions and the caller's adapter, while superCurrentItem and the super
 * calls work in padded positions.
 */
package com.landelin.reusuableui.loopingpager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class LoopingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var userAdapter: PagerAdapter? = null
    private var loopingAdapter: PagerAdapter? = null
    private var userAdapterObserver: DataSetObserver? = null
    /**
     * Keyed by the caller's listener so removeOnPageChangeListener can find the wrapper that was
     * actually registered.
     */
    private val wrappedListeners: MutableMap<OnPageChangeListener, InternalOnPageChangeListener> = HashMap()

    init {
        // Registered through super, so it sees raw padded positions and is not wrapped. Once
        // scrolling settles on an extra page it jumps without animation to the matching real page:
        // with 3 pages (5 positions), position 0 goes to 3 and position 4 goes to 1.
        super.addOnPageChangeListener(object: SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) {
                    val currentPosition = this@LoopingViewPager.superCurrentItem
                    val itemCount = this@LoopingViewPager.loopingAdapter?.count ?: 0
                    if (itemCount > 1) {
                        val maxPosition = itemCount - 1

                        if (currentPosition == 0) {
                            super@LoopingViewPager.setCurrentItem(maxPosition - 1, false)
                        } else if (currentPosition == maxPosition) {
                            super@LoopingViewPager.setCurrentItem(1, false)
                        }
                    }
                }
            }
        })
    }

    val superCurrentItem: Int
        get() = super.getCurrentItem()

    /**
     * Wrapped OnPageChangeListener. Always returns the real position, not the
     * position which includes the 'fake' pages to allow for looping.
     *
     * @param listener The Listener to set
     */
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrappedListener = InternalOnPageChangeListener(listener) { userAdapter }
        wrappedListeners[listener] = wrappedListener
        super.addOnPageChangeListener(wrappedListener)
    }

    /**
     * Returns the caller's adapter, so adapter?.count below is the real page count, not the padded
     * one.
     */
    override fun getAdapter(): PagerAdapter? = userAdapter

    /**
     * Wrapped getCurrentItem. Always returns the real position, not the
     * position which includes the 'fake' pages to allow for looping.
     *
     */
    override fun getCurrentItem(): Int = superCurrentItem.toRealPosition(userAdapter)

    override fun setAdapter(adapter: PagerAdapter?) {
        // Unhooks the observer from the previous adapter before replacing it, so later data
        // changes there no longer refresh the new wrapper.
        userAdapterObserver?.let { userAdapter?.unregisterDataSetObserver(it) }
        userAdapterObserver = null
        if (adapter == null) {
            userAdapter = null
            loopingAdapter = null
            super.setAdapter(null)
            return
        }

        val internalAdapter = InternalLoopingAdapter(adapter)
        loopingAdapter = internalAdapter
        userAdapter = adapter

        super.setAdapter(internalAdapter)
        // Forwards data changes on the caller's adapter to the wrapper, which is the adapter the
        // ViewPager actually watches.
        val observer = object : DataSetObserver() {
            override fun onChanged() {
                internalAdapter.notifyDataSetChanged()
            }
        }
        adapter.registerDataSetObserver(observer)
        userAdapterObserver = observer
        super.setCurrentItem(1, false) // Skip the leading placeholder page
    }

    override fun setCurrentItem(item: Int) {
        // Real page k sits at padded position k+1 when there are extra pages, so with 3 pages item
        // 2 becomes 3.
        val itemToSet = if ((userAdapter?.count ?: 0) > 1) item + 1 else item
        super.setCurrentItem(itemToSet)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val wrappedListener = wrappedListeners.remove(listener)
        wrappedListener?.let { super.removeOnPageChangeListener(it) }
    }

    override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
        val itemCount = adapter?.count ?: 0
        // A smooth move from the last real page to the first, with 3 pages, targets 5. ViewPager
        // clamps that to the trailing extra page 4, so the scroll goes forward and the idle jump
        // then lands on 1.
        if (smoothScroll && position == 0 && currentItem == itemCount - 1) {
            super.setCurrentItem(itemCount + 2, true)
        } else {
            val itemToSet = if ((userAdapter?.count ?: 0) > 1) position + 1 else position
            super.setCurrentItem(itemToSet, smoothScroll)
        }
    }
}
