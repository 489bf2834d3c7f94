/*
 * Renders confirmation rows from SchedulerDetailsItemModel and passes action-button taps back
 * through an optional callback. BaseListAdapter calls createBinding to inflate each row and
 * bindItem to fill it. Every visual choice, including color, title size, and which parts show,
 * comes from fields on the item.
 */
package com.landelin.scheduler.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.scheduler.databinding.SchedulerConfirmationItemBinding
import com.landelin.scheduler.model.SchedulerDetailsItemModel

class AppointmentConfirmationListAdapter(
    val onActionClick: ((SchedulerDetailsItemModel) -> Unit)?
) : BaseListAdapter<SchedulerDetailsItemModel, SchedulerConfirmationItemBinding>(ItemDiffCallBack()) {

    /**
     * Bind item data to the binding
     */
    override fun bindItem(
        binding: SchedulerConfirmationItemBinding,
        item: SchedulerDetailsItemModel,
        position: Int
    ) {
        // Set confirmation item name
        binding.titleText.apply {
            text = item.titleText
            // The title takes its color from descriptionTextColorId and its size from the
            // dimension resource in titleTextSize.
            setTextColor(ContextCompat.getColor(context, item.descriptionTextColorId))
            // getDimension returns a value already scaled to pixels, so the unit must be
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(item.titleTextSize)
            )
        }
        binding.descriptionText.apply {
            visibility = if (item.isDescriptionTextVisible) View.VISIBLE else View.GONE
            text = item.descriptionText

        }
        binding.actionButton.apply {
            // The listener below is set even while the button is hidden; a null onActionClick
            // makes taps do nothing.
            visibility = if (!item.isActionButtonVisible) View.GONE else View.VISIBLE
            text = item.actionButtonText
            setOnClickListener { onActionClick?.invoke(item) }
        }
    }

    /**
     * Callback to determine whether items are same
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<SchedulerDetailsItemModel>() {
        /**
         * Identity is full equality, so an item with any changed field counts as a different row
         * and is removed and re-inserted rather than updated in place.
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

    override fun createBinding(parent: ViewGroup): SchedulerConfirmationItemBinding {
        return SchedulerConfirmationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

}
