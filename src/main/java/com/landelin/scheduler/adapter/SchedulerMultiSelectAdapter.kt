/*
 * Lists the options of a multiple-choice question as checkbox rows and reports each tap as a
 * request to flip the option. The adapter never changes selection itself: the displayed checked
 * state is always taken from item.isSelected, so the owner must submit updated items for a tap to
 * appear.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.scheduler.databinding.ItemMultiChoiceQuestionBinding

class SchedulerMultiSelectAdapter(
    val onOptionChanged: (
        Boolean,
        SchedulerQuestionOptionData,
        Int
    ) -> Unit
) : BaseListAdapter<SchedulerQuestionOptionData, ItemMultiChoiceQuestionBinding>() {

    /**
     * Bind option data to the binding
     */
    override fun bindItem(
        binding: ItemMultiChoiceQuestionBinding,
        item: SchedulerQuestionOptionData,
        position: Int
    ) {
        // The click reports the item bound to this row.
        binding.root.setOnClickListener {
            val option = item
            // The reported value is the opposite of the current one; for example, an option with
            // isSelected false reports true. The position reported is the one captured when the
            // row was bound.
            if (!option.isSelected) {
                onOptionChanged(true, option, position)
            } else {
                onOptionChanged(false, option, position)
            }
        }
        // Set option is selected
        val isSelected = item.isSelected
        binding.checkBox.apply {
            isChecked = isSelected
            text = item.option
            // The checkbox listener is replaced with one that ignores changes, so only the row
            // click reports selection.
            setOnCheckedChangeListener { _, _ -> }
            contentDescription = item.option
        }
    }

    override fun createBinding(parent: ViewGroup): ItemMultiChoiceQuestionBinding {
        return ItemMultiChoiceQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
