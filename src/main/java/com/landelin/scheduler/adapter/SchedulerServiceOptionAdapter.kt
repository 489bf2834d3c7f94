/*
 * Lists scheduling services as radio rows and passes the tapped service to itemSelectedCallBack.
 * The radio's checked state mirrors item.isSelected, so single selection depends on the caller
 * submitting a list in which only the chosen service is selected. The diff callback decides which
 * rows rebind when that list is resubmitted.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.scheduler.model.SchedulingServiceItem
import com.landelin.scheduler.databinding.ItemSchedulerServiceOptionBinding

class SchedulerServiceOptionAdapter(internal val itemSelectedCallBack: (SchedulingServiceItem) -> Unit) :
    BaseListAdapter<SchedulingServiceItem, ItemSchedulerServiceOptionBinding>(ItemDiffCallBack()) {

    /**
     * Bind service option data to the binding
     */
    override fun bindItem(
        binding: ItemSchedulerServiceOptionBinding,
        item: SchedulingServiceItem,
        position: Int
    ) {
        binding.optionRadio.apply {
            text = item.serviceName
            isChecked = item.isSelected
        }
        binding.root.apply {
            // The click is handled on the row root, and the radio shows only the state from the
            // item; nothing here checks it directly.
            setOnClickListener {
                itemSelectedCallBack(item)
            }
        }
    }

    /**
     * Callback to determine whether items are same
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulingServiceItem>() {
        override fun areItemsTheSame(
            oldItem: SchedulingServiceItem,
            newItem: SchedulingServiceItem
        ): Boolean {
            // Services are matched by serviceId, so a row keeps its position across resubmitted
            // lists.
            return (oldItem.serviceId == newItem.serviceId)
        }

        override fun areContentsTheSame(
            oldItem: SchedulingServiceItem,
            newItem: SchedulingServiceItem
        ): Boolean {
            // Only serviceId and isSelected are compared. A change to serviceName alone leaves
            // contents "the same", so the row is not rebound and keeps showing the old name.
            return ((oldItem.serviceId == newItem.serviceId) && (oldItem.isSelected == newItem.isSelected))
        }
    }

    override fun createBinding(parent: ViewGroup): ItemSchedulerServiceOptionBinding {
        return ItemSchedulerServiceOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
