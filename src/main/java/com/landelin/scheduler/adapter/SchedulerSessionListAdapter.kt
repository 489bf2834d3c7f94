/*
 * Shows read-only session detail rows, each with a title and a colored description taken from
 * SchedulerDetailsItemModel. Rows have no click handling. Every row field comes from the item on
 * each bind, and because the diff callback compares whole items, any changed field makes DiffUtil
 * treat the item as a different row.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.scheduler.databinding.SchedulerSessionDetailsItemBinding
import com.landelin.scheduler.model.SchedulerDetailsItemModel

class SchedulerSessionListAdapter :
    BaseListAdapter<SchedulerDetailsItemModel, SchedulerSessionDetailsItemBinding>(ItemDiffCallBack()) {

    /**
     * Bind item data to the binding
     */
    override fun bindItem(
        binding: SchedulerSessionDetailsItemBinding,
        item: SchedulerDetailsItemModel,
        position: Int
    ) {
        // Set title text
        binding.titleText.text = item.titleText
        // The color resource is resolved with the description view's own context, so it follows
        // that view's theme.
        val context = binding.descriptionText.context
        binding.descriptionText.apply {
            text = item.descriptionText
            setTextColor(ContextCompat.getColor(context, item.descriptionTextColorId))
        }
    }

    /**
     * Callback to determine whether items are same
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulerDetailsItemModel>() {
        /**
         * With full equality as identity, an edited item is never seen as the same row with new
         * contents, so DiffUtil removes and inserts it rather than updating it in place.
         */
        override fun areItemsTheSame(
            oldItem: SchedulerDetailsItemModel,
            newItem: SchedulerDetailsItemModel
        ): Boolean {
            return (oldItem == newItem)
        }

        override fun areContentsTheSame(
            oldItem: SchedulerDetailsItemModel,
            newItem: SchedulerDetailsItemModel
        ): Boolean {
            return (oldItem == newItem)
        }
    }

    override fun createBinding(parent: ViewGroup): SchedulerSessionDetailsItemBinding {
        return SchedulerSessionDetailsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
