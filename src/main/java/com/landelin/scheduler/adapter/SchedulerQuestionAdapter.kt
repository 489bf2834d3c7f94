/*
 * Binds a list of scheduler questions to RecyclerView rows, picking one of five row holders from
 * the ordinal of each question's type and writing the user's answers back into the
 * SchedulerQuestionData items themselves. Single-choice, radio and multi-select rows each host a
 * nested options adapter built anew at every bind, whose callbacks update selectedOption and
 * isAnswered and then report the row through onOptionChanged or onAnswerChanged. Text rows report
 * through a TextWatcher, and boolean rows hand the item, adapter and holder to
 * SchedulerBooleanCheckListener. Single-choice rows keep an expanded flag on the item and toggle
 * it by rebinding the row, and titles of required questions get their asterisk coloured by
 * highlightRequiredMark.
 */
package com.landelin.scheduler.adapter

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelin.core.extensions.appendAsteriskIfTrue
import com.landelin.core.extensions.toTitleCase
import com.landelin.repositories.scheduler.enum_.SchedulerQuestionType
import com.landelin.repositories.scheduler.model.SchedulerQuestionData
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.safePostDelayed
import com.landelin.scheduler.R
import com.landelin.scheduler.databinding.ItemBooleanQuestionBinding
import com.landelin.scheduler.databinding.ItemQuestionRadioInputBinding
import com.landelin.scheduler.databinding.ItemQuestionSelectInputBinding
import com.landelin.scheduler.databinding.ItemQuestionTextInputBinding

/**
 * Both callbacks are optional, and a null one simply skips the report; onAnswerChanged receives
 * the adapter position and item, onOptionChanged the adapter position, option index and item, with
 * positions read from absoluteAdapterPosition when the callback fires.
 */
class SchedulerQuestionAdapter(
    internal val onAnswerChanged: ((Int, SchedulerQuestionData) -> Unit)? = null,
    private val onOptionChanged: ((Int, Int, SchedulerQuestionData) -> Unit)? = null
) : ListAdapter<SchedulerQuestionData, RecyclerView.ViewHolder>(ReviewRatingQuestionDiffUtil()) {

    /**
     * The type string must match a SchedulerQuestionType constant name exactly, because enum
     * valueOf throws IllegalArgumentException otherwise; a null type is passed on as an empty
     * string and throws as well.
     */
    override fun getItemViewType(position: Int): Int =
            SchedulerQuestionType.valueOf(currentList[position]?.type.orEmpty()).ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SchedulerSingleChoiceViewHolder -> {
                // Callbacks created in this branch capture this item, while the click listener
                // below looks the question up again by the holder's current position.
                val item = currentList[position]

                with(holder) {
                    val options = item.options
                    if (!options.isNullOrEmpty()) {
                        binding.titleText.text =
                            highlightRequiredMark(
                                binding.root.context,
                                item.title.appendAsteriskIfTrue(item.isRequired).toTitleCase()
                            )

                        // A null or blank selection falls back to the select_option prompt string.
                        val subtitleText = item.selectedOption.takeIf {
                            it.isNullOrBlank().not()
                        } ?: binding.root.context.getString(R.string.select_option)

                        with(binding.subtitleText) {
                            text = subtitleText

                            // Only after a real selection and only with accessibility on, focus is
                            // moved to the subtitle half a second later, so a screen reader lands
                            // on the chosen value.
                            if (ADAUtils.isAccessibilityEnabled(context) && !item.selectedOption.isNullOrBlank()) {
                                safePostDelayed(500L) {
                                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                }
                            }
                        }

                        // Toggling reads the question at the holder's current position rather than
                        // the captured item, so a moved row still flips its own question;
                        // notifyItemChanged with the question as payload reaches this two-argument
                        // bind, since no payload-aware bind is overridden, and that redraws the
                        // icon and expansion below.
                        binding.root.setOnClickListener( {
                            val question = currentList[holder.absoluteAdapterPosition]
                            val isExpanded = question.isExpanded
                            question.isExpanded = !isExpanded
                            notifyItemChanged(
                                holder.absoluteAdapterPosition, question
                            )
                        })

                        // A fresh options adapter is made on every bind; picking an option stores
                        // its text, marks the question answered, then reports the option index
                        // through onOptionChanged and the whole item through onAnswerChanged, in
                        // that order.
                        val adapter = SchedulerSingleChoiceAdapter { selectedParentIndex, value ->
                            item.selectedOption = value.option
                            item.isAnswered = true
                            onOptionChanged?.invoke(holder.absoluteAdapterPosition, selectedParentIndex, item)
                            onAnswerChanged?.invoke(holder.absoluteAdapterPosition, currentList[holder.absoluteAdapterPosition])

                        }

                        binding.optionsList.adapter = adapter

                        adapter.submitList(item.questionOptionList)

                        // For example, a collapsed row tapped once gets isExpanded true, is
                        // rebound, shows the collapse icon, animates open and, with accessibility
                        // on, moves focus into the options list after 500 ms.
                        val isExpended = item.isExpanded

                        if (isExpended) {
                            binding.iconImage.setImageResource(R.drawable.ic_collapse_dropdown)
                            binding.expandableLayout.animateExpansion(expand = true, withAnimation = true)
                            if (ADAUtils.isAccessibilityEnabled(binding.root.context)) {
                                binding.optionsList.safePostDelayed(500L) {
                                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                                    performAccessibilityAction(
                                        AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                                        null
                                    )
                                }
                            }
                        } else {
                            binding.iconImage.setImageResource(R.drawable.ic_expand_dropdown)
                            binding.expandableLayout.animateExpansion(expand = false, withAnimation = true)
                        }
                    }
                }
            }
            is SchedulerMultiSelectViewHolder -> {
                val item = currentList[position]

                with(holder) {
                    val options = item.options
                    if (!options.isNullOrEmpty()) {
                        // The title is formatted into the select_multiple_num string, so the
                        // asterisk colouring applies to whatever text that string produces.
                        binding.titleText.text =
                            highlightRequiredMark(
                                binding.root.context,
                                binding.root.context.getString(
                                    R.string.select_multiple_num,
                                    item.title.appendAsteriskIfTrue(item.isRequired).toTitleCase()
                                )
                            )

                        // Multi-select rows share the single-choice layout but hide the selection
                        // subtitle and dropdown icon and are always shown fully expanded by
                        // expandFully.
                        binding.subtitleText.visibility = View.GONE
                        binding.iconImage.visibility = View.GONE

                        val adapter = SchedulerMultiSelectAdapter { isChecked, value, selectedIndex ->
                            value.isSelected = isChecked
                            // The answer is every checked option, comma-joined as stored answers
                            // are, and the question stays answered while any option is checked.
                            val checked = item.questionOptionList.filter { it.isSelected }
                            // With options A, B and C and only A and C checked, selectedOption
                            // becomes "A,C"; unchecking both leaves an empty string and isAnswered
                            // false.
                            item.selectedOption = checked.joinToString(",") { it.option }
                            item.isAnswered = checked.isNotEmpty()
                            // Only onOptionChanged is reported here, with the index of the toggled
                            // option; multi-select rows never call onAnswerChanged.
                            onOptionChanged?.invoke(holder.absoluteAdapterPosition, selectedIndex, item)
                        }

                        binding.optionsList.adapter = adapter

                        adapter.submitList(item.questionOptionList)
                        binding.expandableLayout.expandFully()

                    }
                }
            }
            is SchedulerBooleanTypeViewHolder -> {
                val item = currentList[position]
                with(holder) {
                    binding.checkBox.text =
                        highlightRequiredMark(
                            binding.root.context,
                            item.title.appendAsteriskIfTrue(item.isRequired)
                        )
                    // The recycled row's listener belongs to its previous question, so it is
                    // dropped before the box is set for this one.
                    binding.checkBox.setOnCheckedChangeListener(null)
                    // The checked state mirrors isAnswered, and because the listener was cleared
                    // first, this assignment reports nothing.
                    binding.checkBox.isChecked = item.isAnswered
                    binding.checkBox.setOnCheckedChangeListener(
                        SchedulerBooleanCheckListener(item, this@SchedulerQuestionAdapter, holder)
                    )
                }
            }
            is SchedulerInputTypeViewHolder -> {
                val item = currentList[position]
                with(holder) {
                    binding.titleText.text =
                        highlightRequiredMark(
                            binding.root.context,
                            item.title.appendAsteriskIfTrue(item.isRequired).toTitleCase()
                        )
                    // A null answer shows as an empty field.
                    val input = item.selectedOption.orEmpty()
                    with(binding.fieldInput) {
                        // A recycled row still holds the watcher of its previous question, which
                        // setText would otherwise fire with this question's text.
                        textWatcher?.let { removeTextChangedListener(it) }
                        setText(input)
                        // The new watcher is added only after setText, so restoring the stored
                        // text does not report an answer change.
                        textWatcher = object : TextWatcher {

                            override fun afterTextChanged(editable: Editable?) {
                                val text = editable?.toString().orEmpty()
                                item.selectedOption = text
                                // Clearing the field marks the question unanswered again; every
                                // edit reports the item through onAnswerChanged at the holder's
                                // current position.
                                item.isAnswered = text.isNotEmpty()
                                onAnswerChanged?.invoke(holder.absoluteAdapterPosition, item)

                            }
                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                        }.also { addTextChangedListener(it) }
                        imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                }
            }
            is SchedulerRadioTypeViewHolder -> {
                val item = currentList[position]

                with(holder) {
                    val options = item.options
                    if (!options.isNullOrEmpty()) {
                        binding.titleText.text = highlightRequiredMark(
                            binding.root.context,
                            item.title.appendAsteriskIfTrue(item.isRequired).toTitleCase()
                        )
                        // Radio rows report only through onOptionChanged; unlike single-choice
                        // rows they have no expand toggle, subtitle or onAnswerChanged call.
                        val adapter = SchedulerSingleChoiceAdapter { selectedIndex, option ->
                            item.selectedOption = option.option
                            item.isAnswered = true
                            onOptionChanged?.invoke(holder.absoluteAdapterPosition, selectedIndex, item)
                        }
                        binding.optionsList.adapter = adapter
                        adapter.submitList(item.questionOptionList)
                    }
                }
            }
        }
    }

    // View types are the ordinals of SchedulerQuestionType
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 4) {
            val binding = ItemBooleanQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            SchedulerBooleanTypeViewHolder(binding)
        } else if (viewType == 2) {
            val binding = ItemQuestionTextInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SchedulerInputTypeViewHolder(binding)
        } else if (viewType == 3) {
            val binding = ItemQuestionRadioInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SchedulerRadioTypeViewHolder(binding)
        } else if (viewType == 1) {
            val binding =
                ItemQuestionSelectInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            SchedulerMultiSelectViewHolder(binding)
        } else {
            // Any ordinal not matched above, including 0, gets a single-choice row, which inflates
            // the same layout as multi-select rows and differs only in how it is bound.
            val binding =
                ItemQuestionSelectInputBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            SchedulerSingleChoiceViewHolder(binding)
        }

    /**
     * The holders keep only their view binding; question state lives on the SchedulerQuestionData
     * items.
     */
    inner class SchedulerSingleChoiceViewHolder(
        val binding: ItemQuestionSelectInputBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class SchedulerMultiSelectViewHolder(
        val binding: ItemQuestionSelectInputBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class SchedulerBooleanTypeViewHolder(
        val binding: ItemBooleanQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class SchedulerInputTypeViewHolder(
        val binding: ItemQuestionTextInputBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        // The watcher added at the last bind, removed before the row is bound again.
        var textWatcher: TextWatcher? = null
    }

    inner class SchedulerRadioTypeViewHolder(
        val binding: ItemQuestionRadioInputBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Items count as the same only when equal by ==, and contents count as unchanged when type and
     * selectedOption both match, so a list submission that changes other fields alone, such as
     * isExpanded, does not trigger a rebind through this callback.
     */
    class ReviewRatingQuestionDiffUtil : DiffUtil.ItemCallback<SchedulerQuestionData>() {
        override fun areItemsTheSame(
            oldItem: SchedulerQuestionData,
            newItem: SchedulerQuestionData
        ): Boolean = oldItem == newItem


        override fun areContentsTheSame(
            oldItem: SchedulerQuestionData,
            newItem: SchedulerQuestionData
        ): Boolean =
            oldItem.type == newItem.type &&
                oldItem.selectedOption == newItem.selectedOption

    }

    /**
     * Colours only the first asterisk in the text with error_red; for "Date*" the index is 4 and
     * the span covers 4 to 5, while text without an asterisk comes back unstyled.
     * SPAN_EXCLUSIVE_INCLUSIVE would stretch the colour over text inserted right after the mark.
     */
    private fun highlightRequiredMark(context: Context, text: String): SpannableString {
        val spannable = SpannableString(text)

        val index = text.indexOf("*")
        if (index >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.error_red)),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannable
    }

}
