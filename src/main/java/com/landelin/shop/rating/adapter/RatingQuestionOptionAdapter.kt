/*
 * Lists the answer options of one review question as radio-button rows, checking the row whose
 * label equals the form field's selected label string. Taps go to the optional callback with the
 * option and its position. The selection is read from formField only at bind time, so rows show a
 * new selection once they are bound again. A nested diff callback compares options by equality,
 * then by label.
 */
package com.landelin.shop.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.shop.databinding.ItemReviewQuestionOptionBinding

class RatingQuestionOptionAdapter(
    val formField: ReviewSubmissionFormField?,
    val onOptionClick: ((FormFieldOption, Int) -> Unit)?
    ) : BaseListAdapter<FormFieldOption, ItemReviewQuestionOptionBinding>(
    RatingQuestionOptionDiffCallback()
    ) {
    override fun bindItem(binding: ItemReviewQuestionOptionBinding, item: FormFieldOption, position: Int) {
        // When onOptionClick is null the tap does nothing.
        binding.root.setOnClickListener { onOptionClick?.invoke(item, position) }

        // The option is checked only when it matches the currently selected label
        var isSelected = false
        // A null formField or null selectedLabelString leaves every option unchecked. A selected
        // "Yes" checks only the option labelled exactly "Yes".
        formField?.let {
            val selectedLabel = it.selectedLabelString
            if (selectedLabel != null) {
                if (selectedLabel == item.label) {
                    isSelected = true
                }
            }
        }
        // Set on every bind, false included, so a recycled row never keeps the check from an
        // earlier option.
        binding.radioButton.isChecked = isSelected

        binding.radioButton.text = item.label
        // The label doubles as the accessibility description.
        binding.radioButton.contentDescription = item.label
    }

    override fun createBinding(parent: ViewGroup): ItemReviewQuestionOptionBinding {
        return ItemReviewQuestionOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    class RatingQuestionOptionDiffCallback : DiffUtil.ItemCallback<FormFieldOption>() {

        /**
         * Identity is full equality of the option, while contents are compared by label only.
         */
        override fun areItemsTheSame(oldItem: FormFieldOption, newItem: FormFieldOption): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FormFieldOption, newItem: FormFieldOption): Boolean {
            return oldItem.label == newItem.label
        }

    }

}
