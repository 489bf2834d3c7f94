/*
 * Reports a boolean question's toggle: each check change stores the new state on the question and
 * passes the row's current position and the question to the adapter's optional answer callback.
 */
package com.landelin.scheduler.adapter

import android.widget.CompoundButton
import com.landelin.repositories.scheduler.model.SchedulerQuestionData

internal class SchedulerBooleanCheckListener(
    private val question: SchedulerQuestionData,
    private val adapter: SchedulerQuestionAdapter,
    private val viewHolder: SchedulerQuestionAdapter.SchedulerBooleanTypeViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        question.isAnswered = isChecked
        adapter.onAnswerChanged?.invoke(viewHolder.absoluteAdapterPosition, question)
    }
}
