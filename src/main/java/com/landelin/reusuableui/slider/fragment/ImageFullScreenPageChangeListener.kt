/*
 * Keeps the indicator dots in step with the pager: on each page selection it marks every dot as
 * unselected, then marks the dot at the selected index as selected.
 */
package com.landelin.reusuableui.slider.fragment

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.landelin.reusuableui.R

class ImageFullScreenPageChangeListener(
    private val views: Array<ImageView?>,
    private val fragment: ImageFullScreenFragment
) : ViewPager.OnPageChangeListener {

    /**
     * Only page selection affects the dots, so scroll progress is ignored.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Do nothing
    }

    /**
     * For position 2 of four dots, dots 0, 1 and 3 get non_selected_pager and dot 2 gets
     * selected_pager; a position at or past the array size throws.
     */
    override fun onPageSelected(position: Int) {
        views.forEach { view ->
            view?.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.non_selected_pager)
            )
        }
        views[position]?.setImageDrawable(
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.selected_pager)
        )
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }
}
