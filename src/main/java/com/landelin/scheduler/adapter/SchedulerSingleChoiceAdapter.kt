/*
 * Binds option rows for a single-choice question. Each row shows the option text on a radio button
 * checked from the item's isSelected flag, and a tap anywhere on the row sends the bind-time
 * position and option to the optional callback, which is left to update the selection and resubmit
 * the list.
 */
package com.landelin.scheduler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.scheduler.databinding.ItemSingleChoiceQuestionBinding

internal class SchedulerSingleChoiceAdapter(
    val optionCallback: ((Int, SchedulerQuestionOptionData) -> Unit)?
) :
    BaseListAdapter<SchedulerQuestionOptionData, ItemSingleChoiceQuestionBinding>() {

    override fun bindItem(
        binding: ItemSingleChoiceQuestionBinding,
        item: SchedulerQuestionOptionData,
        position: Int
    ) {
        val singleChoiceBinding = binding as ItemSingleChoiceQuestionBinding
        singleChoiceBinding.root.setOnClickListener {
            optionCallback?.invoke(position, item)
        }
        val checked = item.isSelected
        singleChoiceBinding.radioButton.isChecked = checked
        singleChoiceBinding.radioButton.text = item.option
        // Replaces any listener left on a recycled button with one that does nothing, so check
        // changes on the button itself report nothing here.
        singleChoiceBinding.radioButton.setOnCheckedChangeListener { _, _ -> }
        singleChoiceBinding.radioButton.contentDescription = item.option
    }

    override fun createBinding(parent: ViewGroup): ItemSingleChoiceQuestionBinding {
        return ItemSingleChoiceQuestionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

}
