/*
 * Smoothly scrolls a RecyclerView to the position captured at construction, for use as a posted
 * callback.
 */
package com.landelin.scheduler.fragment

import androidx.recyclerview.widget.RecyclerView

internal class MakeSelectedItemFullyVisibleAction(private val position: Int) :  (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        recyclerView.smoothScrollToPosition(position)
    }

}
