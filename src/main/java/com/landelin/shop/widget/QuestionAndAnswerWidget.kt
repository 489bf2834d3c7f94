/*
 * Fills a question-and-answer row from a nullable QuestionAndAnswerData. bindData picks the answer
 * or the question text by view type, then sets the author, the date and an optional syndication
 * block with a logo and a source name. The binding is created once in the constructor and reused
 * on every bindData call, so each call overwrites the fields it sets.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.core.rating.QuestionAndAnswerViewTypeEnum
import com.landelin.core.rating.model.QuestionAndAnswerData
import com.landelin.shop.R
import com.landelin.shop.databinding.QuestionAndAnswerWidgetBinding

class QuestionAndAnswerWidget : ConstraintLayout {

    lateinit var questionAndAnswerBinding: QuestionAndAnswerWidgetBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        questionAndAnswerBinding = QuestionAndAnswerWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    fun bindData(
        data: QuestionAndAnswerData?,
        viewType: QuestionAndAnswerViewTypeEnum
    ) {
        val binding = questionAndAnswerBinding
        if (viewType == QuestionAndAnswerViewTypeEnum.ANSWER) {
            binding.answerIcon.visibility = View.VISIBLE
            // Null data or a null answer yields empty text rather than leaving the previous text
            // in place.
            binding.questionText.text = (data?.answer?.toSpanned()) ?: ("".toSpanned())
        } else {
            binding.questionText.text = (data?.question?.toSpanned()) ?: ("".toSpanned())
        }

        binding.questionAndAnswerUserInfo.userInfo.text = data?.userName ?: ""
        binding.questionAndAnswerUserInfo.date.text = data?.submittedTime ?: ""

        // The container is visible only when isSyndicated is exactly true; false, null or null
        // data hide it.
        binding.syndicatedInfoContainer.visibility =
            if (data?.isSyndicated == true) View.VISIBLE else View.GONE

        if (data?.isSyndicated == true) {
            data.syndicatedSource?.let { source ->
                source.logoImageUrl?.let {
                    binding.logoImage.loadImage(it)
                }
                binding.syndicatedInfo.text = context?.getString(R.string.syndicated_source_format, source.name)
            }
        }
    }
}
