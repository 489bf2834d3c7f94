/*
 * Lists questions, binding each one to the question-and-answer widget in question mode, with its
 * answers in a nested AnswerListAdapter. The caller's loadMoreListener is the paging hook. It
 * fires whenever the row at the final position is bound.
 */
package com.landelin.shop.questions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.QuestionAndAnswerViewTypeEnum
import com.landelin.core.rating.model.QuestionAndAnswerResponseData
import com.landelin.reusuableui.widget.TouchDispatcher
import com.landelin.shop.databinding.QuestionAndAnswerViewBinding

class QuestionListAdapter(private val loadMoreListener: () -> Unit) : BaseListAdapter<QuestionAndAnswerResponseData, QuestionAndAnswerViewBinding>(QuestionItemDiffCallback()) {

	override fun createBinding(parent: ViewGroup): QuestionAndAnswerViewBinding {
		return QuestionAndAnswerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
	}

	override fun bindItem(binding: QuestionAndAnswerViewBinding, item: QuestionAndAnswerResponseData, position: Int) {
		binding.questionAndAnswerWidget.bindData(data = item.questionData, viewType = QuestionAndAnswerViewTypeEnum.QUESTION)
		val answerData = item.answerData
		// A fresh answer adapter is built on every bind, so a recycled row never keeps the
		// previous question's answers.
		val adapter = AnswerListAdapter()

		binding.answerRecyclerView.apply {
			this.adapter = adapter
			this.setOnTouchListener(TouchDispatcher(binding, 4))
		}

		adapter.submitList(answerData)

		// Reaching the last question asks for the next page
		if (position == this.itemCount - 1) {
			// With 10 questions, binding position 9 calls this, and it does so each time that row
			// rebinds.
			loadMoreListener()
		}
	}

	class QuestionItemDiffCallback : DiffUtil.ItemCallback<QuestionAndAnswerResponseData>() {

		override fun areItemsTheSame(oldItem: QuestionAndAnswerResponseData, newItem: QuestionAndAnswerResponseData): Boolean {
			return oldItem == newItem
		}

		/**
		 * Only questionData is compared, so a change limited to answerData is not reported here.
		 */
		override fun areContentsTheSame(oldItem: QuestionAndAnswerResponseData, newItem: QuestionAndAnswerResponseData): Boolean {
			return oldItem.questionData == newItem.questionData
		}
	}
}
