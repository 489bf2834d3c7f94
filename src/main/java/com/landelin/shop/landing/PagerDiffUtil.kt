/*
 * Feeds DiffUtil two lists of nullable strings and uses plain string equality for identity, so two
 * null entries also match.
 */
package com.landelin.shop.landing

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

@StabilityInferred(parameters = 0)
class PagerDiffUtil(private val oldList: List<String?>, private val newList: List<String?>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * This is the same test as areItemsTheSame, so any matched pair counts as unchanged and only
     * moves, inserts and removals are reported.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
