package com.evdedex.lp_structured_content.ui.viewpager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.evdedex.lp_structured_content.R
import java.lang.ref.WeakReference

/**
 * An on page change listener for [ViewPager] which announces the selected carousel page for accessibility
 * through a live region view
 */
class NavigationButtonsPageChangeListener(viewPager: CustomViewPager, liveRegionView: View) :
    ViewPager.SimpleOnPageChangeListener() {

    /**
     * Weak references keep this listener from holding the pager or the live region view alive
     * after they are gone.
     */
    private val viewPagerReference = WeakReference(viewPager)
    private val liveRegionViewReference = WeakReference(liveRegionView)

    override fun onPageSelected(position: Int) {
        viewPagerReference.get()?.let { viewPager ->
            viewPager.adapter?.let { adapter ->
                val numOfPages = adapter.count
                // The child index is taken to match the page position, and a missing child means
                // no announcement. A 0-based position 0 of 3 pages is announced as 1 of 3.
                viewPager.getChildAt(position)?.let { child ->
                    //Check the child's view is measured, if it is, announce for accessibility
                    child.post {
                        //Wrap in reference check again, as the view may be gone by the time this runs
                        liveRegionViewReference.get()?.let { liveRegionView ->
                            val msgToAnnounce =
                                child.resources.getString(
                                    R.string.carousel_page_change_announcement,
                                    position + 1,
                                    numOfPages,
                                    child.contentDescription ?: ""
                                )

                            //Announce the page number
                            liveRegionView.contentDescription = ""
                            // Clearing first makes the value change even when the message repeats,
                            // so the live region announces it again.
                            liveRegionView.contentDescription = msgToAnnounce
                        }
                    }
                }
            }
        }
    }
}
