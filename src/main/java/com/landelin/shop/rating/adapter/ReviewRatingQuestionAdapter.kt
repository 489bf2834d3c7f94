/*
 * Shows the questions of a review form as RecyclerView rows, picking a layout from each field's
 * formInputType: a rating bar, a slider of options, a checkbox, a free-text input, or an
 * expandable list of options. ListAdapter diffs the submitted list with
 * ReviewRatingQuestionDiffUtil, and onBindViewHolder then fills each row from the matching
 * ReviewSubmissionFormField. Slider and option rows host nested adapters, which report choices
 * back through the constructor callbacks with the row's current position. Text input rows write
 * their character count straight into the field object rather than through a callback.
 */
package com.landelin.shop.rating.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.widget.listeners.CheckedChangeDispatcher
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.reusuableui.widget.InputTextFieldWithErrorWidget
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemRatingSecondaryBarBinding
import com.landelin.shop.databinding.ItemRatingSecondarySliderBinding
import com.landelin.shop.databinding.ItemReviewInputQuestionBinding
import com.landelin.shop.databinding.ItemReviewQuestionBinding
import com.landelin.shop.databinding.ItemReviewQuestionBooleanOptionBinding
import com.landelin.shop.rating.ReviewRatingBarListener

/**
 * onBarRated and onOptionChecked receive the row position, an Int supplied by the nested adapter,
 * and a FormFieldOption.
 */
class ReviewRatingQuestionAdapter(
    val onBarRated: (Int, Int, FormFieldOption) -> Unit,
    val onOptionChecked: (Int, Int, FormFieldOption) -> Unit,
    val onOptionSelected: (Int, ReviewSubmissionFormField) -> Unit
) : ListAdapter<ReviewSubmissionFormField, RecyclerView.ViewHolder>(ReviewRatingQuestionDiffUtil()) {

    /**
     * The view type is the field's formInputType itself, so the codes in onCreateViewHolder must
     * match it; a code with no branch there, such as 2, gets the expandable question layout.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].formInputType
    }

    class ReviewRatingQuestionDiffUtil : DiffUtil.ItemCallback<ReviewSubmissionFormField>() {
        /**
         * Rows match only when equals holds for the two fields, so the matching key is whatever
         * equals of ReviewSubmissionFormField compares.
         */
        override fun areItemsTheSame(oldItem: ReviewSubmissionFormField, newItem: ReviewSubmissionFormField): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ReviewSubmissionFormField, newItem: ReviewSubmissionFormField): Boolean {
            // Once the old item has a selected label, only a label change causes a rebind and a
            // change in isExpanded is ignored. For example, the old field has label "M" and is
            // collapsed, and the new field has label "M" and is expanded: the contents count as
            // the same.
            return if(oldItem.selectedLabelString != null) {
                oldItem.selectedLabelString == newItem.selectedLabelString
            } else {
                oldItem.isExpanded == newItem.isExpanded
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
           0 -> {
               val binding: ItemRatingSecondaryBarBinding = ItemRatingSecondaryBarBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false
               )
               RatingSecondaryBarViewHolder(binding)
           }
           1 -> {
               val binding: ItemRatingSecondarySliderBinding = ItemRatingSecondarySliderBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false
               )
               RatingSecondarySliderViewHolder(binding)
           }
           3 -> {
               val binding: ItemReviewQuestionBooleanOptionBinding = ItemReviewQuestionBooleanOptionBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false
               )
               RatingQuestionContextDataValueBooleanViewHolder(binding = binding)
           }
           4 -> {
               val binding: ItemReviewInputQuestionBinding = ItemReviewInputQuestionBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false
               )
               ReviewAdditionalQuestionViewHolder(binding)
           }
           else -> {
               val binding: ItemReviewQuestionBinding = ItemReviewQuestionBinding.inflate(
                   LayoutInflater.from(parent.context), parent, false
               )
               RatingQuestionContextDataValueViewHolder(binding)
           }
        }
    }

    /**
     * Branches on the holder's class, not on the view type. Every branch reassigns its listeners,
     * so a recycled holder never keeps the listener it was given for an earlier row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RatingQuestionContextDataValueViewHolder) {
            val field = currentList[position]
            holder.binding.apply {
                productItemName.text = field.label
                // Shows the default string resource until an option has been chosen.
                productOption.text = field.selectedLabelString ?: root.context.getString(R.string.rating_question_option_default)
                root.setOnClickListener(ClickDispatcher(25, this@ReviewRatingQuestionAdapter, holder))
                // The chevron and the list visibility follow isExpanded. On expansion the list is
                // also made focusable and given accessibility focus.
                if(field.isExpanded) {
                    chevron.setImageResource(R.drawable.rating_chevron_up)
                    optionsList.visibility = View.VISIBLE
                    optionsList.isFocusable = true
                    optionsList.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    // Send an accessibility event to notify TalkBack to focus on the optionsList
                    optionsList.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

                    // Move accessibility focus to the list
                    optionsList.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                } else {
                    chevron.setImageResource(R.drawable.rating_chevron_down)
                    optionsList.visibility = View.GONE
                }
                // A new nested adapter is built on every bind. The lambda reads holder.position
                // when it fires, so it reports the row's position at click time, not at bind time.
                field.formFieldOptions?.let { options ->
                    val adapter = RatingQuestionOptionAdapter(field) { selectedField, option ->
                        onOptionChecked(holder.position, option, selectedField)
                    }
                    optionsList.adapter = adapter
                    adapter.submitList(options)
                } ?: run {
                    optionsList.visibility = View.GONE
                }
            }
        } else if(holder is RatingQuestionContextDataValueBooleanViewHolder) {
            val field = currentList[position]
            holder.binding.apply {
                booleanCheckbox.text = field.label
                // Replaces any listener left over from the row this checkbox was last bound to.
                booleanCheckbox.setOnCheckedChangeListener(
                    CheckedChangeDispatcher(field, 4)
                )
            }
        } else if(holder is RatingSecondaryBarViewHolder) {
            val field = currentList[position]
            holder.binding.apply {
                productName.text = field.label
                // The rating bar listener is also swapped on every bind, for the same reason.
                productRating.setOnRatingBarChangeListener(ReviewRatingBarListener(field, 1))
            }
        } else if(holder is ReviewAdditionalQuestionViewHolder) {
            val field = currentList[position]
            holder.binding.apply {
                additionalQuestion.setFieldLabel(field.label.toString())
                additionalQuestion.setMaxLength(field.maxLength)
                // Each length update stores the count as text in selectedLabelString, so 12 typed
                // characters give "12". It then calls onInputTextUpdated if that is set. The field
                // is changed in place and no new list is submitted.
                additionalQuestion.setOnCharacterCountUpdateListener(object: InputTextFieldWithErrorWidget.CharacterCountListener {
                    override fun onLengthChanged(length: Int, maxLength: Int?) {
                        field.selectedLabelString = length.toString()
                        field.onInputTextUpdated?.invoke(length)
                    }
                })
            }
        } else if(holder is RatingSecondarySliderViewHolder) {
            val field = currentList[position]
            holder.binding.apply {
                productSliderRatingComment.text = field.label
                // The rated caption appears only for a non-empty selectedLabelString; otherwise
                // the text is cleared to "".
                val ratingInfo = if(field.selectedLabelString.isNullOrEmpty()) {
                    ""
                } else {
                    val context = holder.binding.productSliderRatingSelectedOptionText.context
                    context.getString(R.string.rating_product_rated, field.selectedLabelString)
                }
                holder.binding.productSliderRatingSelectedOptionText.text = ratingInfo
                // A null options list hides the slider. Otherwise a new
                // RatingSecondarySliderAdapter reports the chosen index through onBarRated.
                field.formFieldOptions?.let { options ->
                    val adapter = RatingSecondarySliderAdapter(field) { selectedField, selectedIndex ->
                        onBarRated(holder.position, selectedIndex, selectedField)
                    }
                    productSliderRatingOptionsList.adapter = adapter
                    productSliderRatingOptionsList.visibility = View.VISIBLE
                    holder.binding.apply {
                        // The two end captions come from the first and last option labels. Options
                        // labelled "1" to "5" give "1" and "5", a single option shows its label in
                        // both, and an empty list leaves both blank.
                        productSliderRatingCaption.text = options.firstOrNull()?.label ?: ""
                        productSliderRatingUnfilledText.text = options.lastOrNull()?.label ?: ""
                    }

                    adapter.submitList(options)
                } ?: run {
                    productSliderRatingOptionsList.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each holder only keeps its binding; all filling and listener setup happens in
     * onBindViewHolder.
     */
    inner class RatingQuestionContextDataValueViewHolder(val binding: ItemReviewQuestionBinding): RecyclerView.ViewHolder(binding.root)

    inner class ReviewAdditionalQuestionViewHolder(val binding: ItemReviewInputQuestionBinding): RecyclerView.ViewHolder(binding.root)

    inner class RatingQuestionContextDataValueBooleanViewHolder(val binding: ItemReviewQuestionBooleanOptionBinding): RecyclerView.ViewHolder(binding.root)

    inner class RatingSecondarySliderViewHolder(val binding: ItemRatingSecondarySliderBinding): RecyclerView.ViewHolder(binding.root)

    inner class RatingSecondaryBarViewHolder(val binding: ItemRatingSecondaryBarBinding): RecyclerView.ViewHolder(binding.root)
}
