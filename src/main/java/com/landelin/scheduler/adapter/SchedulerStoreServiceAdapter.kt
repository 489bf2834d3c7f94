/*
 * Shows store services as tappable rows with title, description and thumbnail image, handing the
 * tapped item to the click callback. Rows are diffed by id to find the same service, and by
 * equality to decide whether its views need rebinding.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem
import com.landelin.scheduler.databinding.SchedulerStoreServiceItemBinding

internal class SchedulerStoreServiceAdapter(
    val storeServiceClickCallback: (SchedulerStoreServiceItem) -> Unit
) : BaseListAdapter<SchedulerStoreServiceItem, SchedulerStoreServiceItemBinding>(ItemDiffCallBack()) {

    override fun bindItem(
        binding: SchedulerStoreServiceItemBinding,
        item: SchedulerStoreServiceItem,
        position: Int
    ) {
        val storeServiceBinding = binding as SchedulerStoreServiceItemBinding
        storeServiceBinding.root.setOnClickListener {
           storeServiceClickCallback(item)
        }
        // A null title, description or thumbnail falls back to an empty string, so a recycled row
        // does not keep the previous item's text.
        storeServiceBinding.title.text = item.title ?: ""
        storeServiceBinding.description.text = item.description?: ""
        storeServiceBinding.storeServiceImage.loadImage(item.thumbnail ?: "")
    }

    override fun createBinding(parent: ViewGroup): SchedulerStoreServiceItemBinding {
        return SchedulerStoreServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    internal class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulerStoreServiceItem>() {
        override fun areContentsTheSame(
            oldItem: SchedulerStoreServiceItem,
            newItem: SchedulerStoreServiceItem
        ): Boolean = oldItem == newItem

        /**
         * Example: an old and a new item that both have id 5 but different titles count as the
         * same row with changed contents, so the row is rebound in place rather than removed and
         * inserted.
         */
        override fun areItemsTheSame(
            oldItem: SchedulerStoreServiceItem,
            newItem: SchedulerStoreServiceItem
        ): Boolean = oldItem.id == newItem.id
    }
}
