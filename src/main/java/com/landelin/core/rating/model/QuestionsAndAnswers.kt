package com.landelin.core.rating.model

import androidx.annotation.Keep

/** One page of questions; totalResults counts all questions that match. */
@Keep
data class QuestionsAndAnswers(
    val totalResults: Int,
    val questioAndAnswerList: List<QuestionAndAnswerResponseData>,
)
