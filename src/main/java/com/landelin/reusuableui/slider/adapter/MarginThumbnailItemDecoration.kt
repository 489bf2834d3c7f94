/*
 * Adds horizontal spacing to the items of a RecyclerView, based on each item's adapter position.
 * The dp margins are converted to pixels once, at construction, from the screen density. The first
 * and last items get a wider outer edge margin, and vertical offsets are always zero.
 */
package com.landelin.reusuableui.slider.adapter

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarginThumbnailItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * densityDpi divided by 160 gives the density scale; at 480 dpi this is 3, so 3 × 8 = 24 px.
     */
    private val itemMargin: Float =
        context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat() * IMAGE_ITEM_MARGIN
    private val edgeMargin: Float =
        context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat() * IMAGE_EDGE_MARGIN


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {

        val position = parent.getChildAdapterPosition(view)

        // The branches are checked in order. With two items, position 0 is also itemCount - 2, but
        // the first branch takes it.
        when {
            (position == 0) -> {
                outRect.right = itemMargin.toInt()
                outRect.left = edgeMargin.toInt()
            }

            (position == state.itemCount - 1) -> {
                outRect.right = edgeMargin.toInt()
                outRect.left = itemMargin.toInt()
            }

            (position == state.itemCount - 2) -> {
                // The second-to-last item gets no horizontal offset, so the last item's left
                // margin alone separates it from that item.
                outRect.right = 0
                outRect.left = 0
            }

            else -> {
                // Middle items set only a right margin, so each gap comes from the item to its
                // left.
                outRect.right = itemMargin.toInt()
            }
        }
        outRect.top = 0
        outRect.bottom = 0
    }

    companion object {
        // Margins in dp, converted to pixels using the screen density
        private const val IMAGE_ITEM_MARGIN = 8
        private const val IMAGE_EDGE_MARGIN = 16
    }
}
