/*
 * Shows a paged strip of date slots, one cell per SchedulerDateSlots, and reports taps on
 * available dates through itemSelectedCallBack. Paging supplies the items, and onBindViewHolder
 * derives the background, text styles, divider, enabled state and click handling from each slot's
 * available and isSelected flags. Selecting a date depends on the callback's owner submitting new
 * data with the changed isSelected value; this adapter never changes an item itself.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.scheduler.R
import com.landelin.scheduler.databinding.ItemSchedulerDateBinding

class SchedulerDateAvailabilityAdapter(internal val itemSelectedCallBack: (SchedulerDateSlots) -> Unit) :
    PagingDataAdapter<SchedulerDateSlots, SchedulerDateAvailabilityAdapter.ScheduleDateDetailViewHolder>(
        ItemDiffCallBack()
    ) {

    /**
     * Bind date slot data to the view holder
     */
    override fun onBindViewHolder(holder: ScheduleDateDetailViewHolder, position: Int) {
        // getItem returns null for a position whose data is not loaded yet, and then nothing is
        // bound.
        getItem(position)?.let { item ->
            holder.binding.apply {
                // Bind values
                dayOfWeek.text = item.dayOfWeek
                dayOfMonth.text = item.dateOfSlot

                //set background
                val backgroundRes =
                    if (item.available) R.drawable.bg_stroke_white_radius_8 else R.drawable.bg_disabled_white_radius_8
                root.setBackgroundResource(backgroundRes)

                //set dynamic chars for accessibility
                ADAUtils.formatSchedulerDayOfWeek(item.dayOfWeek)
                // Accessibility text is built from the day-of-week string instead of reusing the
                // visible label.
                val contentDescription: CharSequence = ADAUtils.formatSchedulerDayOfWeek(item.dayOfWeek)
                dayOfWeek.contentDescription = contentDescription

                //apply text style appearance
                val dayTextStyle = if (item.isSelected) R.style.semiboldtextMedium_dark
                else if (item.available) R.style.semiboldtextMedium else R.style.semiboldtextMedium_disabled
                // Selected wins over available, so a slot that is both selected and unavailable
                // still gets the dark style; only a slot that is unselected and unavailable gets
                // the disabled style.
                dayOfWeek.setTextAppearance(dayTextStyle)

                val dateTextStyle = if (item.isSelected) R.style.semiboldtextMedium_dark
                else if (item.available) R.style.semiboldtextMedium else R.style.semiboldtextMedium_disabled
                dayOfMonth.setTextAppearance(dateTextStyle)

                //set visibility of date divider
                val dividerVisibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
                // INVISIBLE rather than GONE keeps the divider's space, so a cell does not shift
                // when it is selected.
                divider.visibility = dividerVisibility

                //set enabled state of views
                root.isEnabled = item.available
                dayOfWeek.isEnabled = item.available

                //handle click
                if (item.available) root.setOnClickListener {
                    itemSelectedCallBack(item)
                } else root.setOnClickListener(null)
            }
        }
    }

    /**
     * View holder for item binding
     */
    class ScheduleDateDetailViewHolder(val binding: ItemSchedulerDateBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Callback to determine whether items are same
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulerDateSlots>() {
        /**
         * Slots are matched by date, so when only isSelected changes the existing cell is rebound
         * in place instead of being replaced.
         */
        override fun areItemsTheSame(
            oldItem: SchedulerDateSlots,
            newItem: SchedulerDateSlots
        ): Boolean {
            return (oldItem.date == newItem.date)
        }

        override fun areContentsTheSame(
            oldItem: SchedulerDateSlots,
            newItem: SchedulerDateSlots
        ): Boolean {
            return (oldItem == newItem)
        }
    }

    /**
     * Build view holder with binding
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleDateDetailViewHolder {
        val binding =
            ItemSchedulerDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleDateDetailViewHolder(binding)
    }
}
