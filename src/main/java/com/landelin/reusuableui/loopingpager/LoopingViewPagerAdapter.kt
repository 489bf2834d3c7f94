package com.landelin.reusuableui.loopingpager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class LoopingViewPagerAdapter : ViewPager {

    // Wrapper adapter to add padding on edges (1 from beginning, 1 at end)
    private var loopingAdapter: InternalLoopingAdapter? = null

    // This is the user-defined adapter
    private var pagerAdapter: PagerAdapter? = null

    // Observer registered on the user adapter to keep the looping adapter in sync
    private var dataSetObserver: DataSetObserver? = null

    // Internal map to keep track of user listeners to give real position
    private val listenerMap = HashMap<OnPageChangeListener, InternalOnPageChangeListener>()

    // Constructor variants
    constructor(context: Context) : super(context) {
        super.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // The jump waits until scrolling is idle, so the swipe onto a padding page
                // finishes before the silent move to its real twin.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpIfAtEdge(superCurrentItem)
                }
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpIfAtEdge(superCurrentItem)
                }
            }
        })
    }

    // Set the adapter, wraps it with looping support
    override fun setAdapter(adapter: PagerAdapter?) {
        dataSetObserver?.let { pagerAdapter?.unregisterDataSetObserver(it) }
        dataSetObserver = null
        if (adapter == null) {
            this.loopingAdapter = null
            this.pagerAdapter = null
            super.setAdapter(null)
            return
        }
        val internalAdapter = InternalLoopingAdapter(adapter)
        this.loopingAdapter = internalAdapter
        this.pagerAdapter = adapter
        super.setAdapter(internalAdapter)
        // Keep the looping adapter in sync with the user adapter
        val observer = object : DataSetObserver() {
            override fun onChanged() {
                internalAdapter.notifyDataSetChanged()
            }

            override fun onInvalidated() {
                internalAdapter.notifyDataSetChanged()
            }
        }
        dataSetObserver = observer
        adapter.registerDataSetObserver(observer)
        // Set initial position (second item)
        super.setCurrentItem(1, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // adapter here is the overridden getter, so this is the real item count without padding.
        val itemCount = adapter?.count ?: 0
        if (smoothScroll && item == 0 && currentItem == itemCount - 1) {
            super.setCurrentItem(itemCount + 1, smoothScroll)
        } else {
            // Real positions shift by one past the leading padding page; a single item has no
            // padding.
            super.setCurrentItem(if ((pagerAdapter?.count ?: 0) > 1) item + 1 else item, smoothScroll)
        }
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(if ((pagerAdapter?.count ?: 0) > 1) item + 1 else item)
    }

    // Helper to jump to the real first/last item if at the padding positions
    private fun jumpIfAtEdge(position: Int) {
        // This count includes the two padding pages, e.g. 3 real items give pages 0 to 4, where 0
        // and 4 are padding: 0 jumps to 3 and 4 jumps to 1.
        val itemCount = loopingAdapter?.count ?: 0
        if (itemCount > 1) {
            if (position == 0) {
                // Jump to last real item
                super.setCurrentItem(itemCount - 2, false)
            } else if (position == itemCount - 1) {
                // Jump to first real item
                super.setCurrentItem(1, false)
            }
        }
    }

    // Return the real position in the user adapter
    override fun getCurrentItem(): Int {
        return LoopingUtil.toRealPosition(super.getCurrentItem(), pagerAdapter)
    }

    // Intercepts adapter page change listener to translate real position, see InternalOnPageChangeListener
    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        // The adapter is read lazily, so listeners added before setAdapter still translate
        // positions.
        val internalListener = InternalOnPageChangeListener(listener, { pagerAdapter })
        // Kept so removal can find the wrapper registered for this listener.
        listenerMap[listener] = internalListener
        super.addOnPageChangeListener(internalListener)
    }

    // Removes adapter page change listener
    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val internalListener = listenerMap.remove(listener)
        if (internalListener != null) {
            super.removeOnPageChangeListener(internalListener)
        }
    }

    // Accessor for the user adapter
    override fun getAdapter(): PagerAdapter? {
        return pagerAdapter
    }

    // Expose the super's current item for internal use
    val superCurrentItem: Int
        get() = super.getCurrentItem()
}
