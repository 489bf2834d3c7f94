/*
 * getItemOffsets and onDraw apply the same test, adapter position below itemCount minus one, so
 * the space reserved under a row and the divider painted into it line up.
 */
package com.landelin.reusuableui.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row of a vertical list except the last one. With a null drawable
 * nothing is drawn and no space is reserved.
 */
class ItemDecoratorWithoutLastDivider(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items lastPosition is 4, so rows 0 to 3 get a divider; with 0 or 1 items no row
        // does.
        val lastPosition = state.itemCount - 1
        // NO_POSITION marks a view that is no longer bound to an adapter item, and such a view
        // gets no space.
        if (divider != null && position != RecyclerView.NO_POSITION && position < lastPosition) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val lastPosition = state.itemCount - 1
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= lastPosition) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // translationY is added so the divider moves with a row while it animates, and the
            // bottom margin keeps the divider below the row's own margin.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
