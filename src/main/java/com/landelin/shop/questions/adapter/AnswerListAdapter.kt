/*
 * Shows a question's answers as a nested list. Each row inflates the answer layout and hands its
 * item to the shared question-and-answer widget in answer mode. The base adapter calls
 * createBinding and then bindItem, and the diff callback decides which rows change when a new list
 * is submitted.
 */
package com.landelin.shop.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.QuestionAndAnswerViewTypeEnum
import com.landelin.core.rating.model.QuestionAndAnswerData
import com.landelin.shop.databinding.AnswerViewBinding

class AnswerListAdapter : BaseListAdapter<QuestionAndAnswerData, AnswerViewBinding>(AnswerItemDiffCallback()) {

	override fun createBinding(parent: ViewGroup): AnswerViewBinding {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		return AnswerViewBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
	}

	override fun bindItem(binding: AnswerViewBinding, answerData: QuestionAndAnswerData, position: Int) {
		binding.questionAndAnswerWidget.bindData(data = answerData, viewType = QuestionAndAnswerViewTypeEnum.ANSWER)
	}

	class AnswerItemDiffCallback : DiffUtil.ItemCallback<QuestionAndAnswerData>() {

		override fun areItemsTheSame(oldItem: QuestionAndAnswerData, newItem: QuestionAndAnswerData): Boolean {
			return oldItem == newItem
		}

		/**
		 * Runs only for items that passed the == check above, and compares just the answer field.
		 */
		override fun areContentsTheSame(oldItem: QuestionAndAnswerData, newItem: QuestionAndAnswerData): Boolean {
			return oldItem.answer == newItem.answer
		}
	}
}
