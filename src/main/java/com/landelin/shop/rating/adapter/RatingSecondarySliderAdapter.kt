/*
 * Binds the options of a secondary slider question as radio rows, checking only the option whose
 * label equals the field's selected label string. Taps are forwarded with the option and its
 * bind-time position to the optional callback. Unlike RatingQuestionOptionAdapter, it sets no text
 * or description on the button. Options are diffed by equality, then by label.
 */
package com.landelin.shop.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.shop.databinding.ItemRatingSecondarySliderOptionBinding

class RatingSecondarySliderAdapter(
    val formField: ReviewSubmissionFormField?,
    val onOptionClick: ((FormFieldOption, Int) -> Unit)?
    ) : BaseListAdapter<FormFieldOption, ItemRatingSecondarySliderOptionBinding>(
    RatingSecondarySliderDiffCallback()
    ) {

    override fun bindItem(binding: ItemRatingSecondarySliderOptionBinding, item: FormFieldOption, position: Int) {
        binding.root.setOnClickListener { onOptionClick?.invoke(item, position) }
        // Reset first so a recycled row drops an earlier check. It stays false when formField or
        // its selected label is null.
        binding.secondRadioButton.isChecked = false
        // Inside the inner run, this is the selected label string, not the field.
        formField?.run {
            this.selectedLabelString?.run {
                // This is an exact match, so a selected label "Good" checks only "Good" and not
                // "Very Good".
                if (item.label == this) {
                    binding.secondRadioButton.isChecked = true
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): ItemRatingSecondarySliderOptionBinding {
        return ItemRatingSecondarySliderOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Equal options count as the same item, and the label alone decides whether contents changed.
     */
    class RatingSecondarySliderDiffCallback : DiffUtil.ItemCallback<FormFieldOption>() {

        override fun areItemsTheSame(oldItem: FormFieldOption, newItem: FormFieldOption): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FormFieldOption, newItem: FormFieldOption): Boolean {
            return oldItem.label == newItem.label
        }

    }

}
