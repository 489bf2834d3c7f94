/*
 * Shows time slots as a list in which a selected slot gets a visible divider and the selected text
 * style, and reports the tapped position through the callback. The diff treats whole-object
 * equality as item identity and compares only time offset and selection for contents, using one
 * shared callback instance.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.scheduler.model.SchedulingTimeSlotItem
import com.landelin.scheduler.R
import com.landelin.scheduler.databinding.ItemSchedulerDateBinding

class SchedulerTimeAvailabilityAdapter(
    val itemSelectedCallBack: (Int) -> Unit,
) : BaseListAdapter<SchedulingTimeSlotItem, ItemSchedulerDateBinding>(ItemDiffCallBack.instance) {

    class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulingTimeSlotItem>() {
        companion object {
            /**
             * Holds no state, so one instance is shared by every adapter.
             */
            val instance = ItemDiffCallBack()
        }

        override fun areItemsTheSame(
            oldItem: SchedulingTimeSlotItem,
            newItem: SchedulingTimeSlotItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SchedulingTimeSlotItem,
            newItem: SchedulingTimeSlotItem
        ) = oldItem.timeOffset == newItem.timeOffset && oldItem.isSelected == newItem.isSelected
    }

    override fun bindItem(
        binding: ItemSchedulerDateBinding,
        item: SchedulingTimeSlotItem,
        position: Int
    ) {
        (binding as ItemSchedulerDateBinding).apply {
            // The hour goes into the view named dayOfWeek and the meridiem into dayOfMonth; each
            // is set only when non-null.
            item.hour?.let {
                dayOfWeek.text = it
            }
            item.meridiem?.let {
                dayOfMonth.text = it
            }
            // Invisible rather than gone, so the divider keeps its space in the layout whether it
            // is shown or not.
            divider.isInvisible = !item.isSelected
            dayOfWeek.setTextAppearance(if(item.isSelected) R.style.SchedulerTimeSlotSelectedText else R.style.SchedulerTimeSlotText)
            dayOfMonth.setTextAppearance(if(item.isSelected) R.style.SchedulerTimeSlotSelectedText else R.style.SchedulerTimeSlotText)

            // For hour "9" and meridiem "AM" this gives "9AM"; a null part adds nothing.
            val description = "${item.hour.orEmpty()}${item.meridiem.orEmpty()}"
            root.contentDescription = description

            root.setOnClickListener {
                itemSelectedCallBack(position)
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemSchedulerDateBinding =
        ItemSchedulerDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
}
