package com.landelin.core.rating.model

import androidx.annotation.Keep

/** A question with its answers; totalAnswerCount may exceed the answers loaded. */
@Keep
data class QuestionAndAnswerResponseData(
    val totalAnswerCount: Int,
    val questionData: QuestionAndAnswerData,
    val answerData: List<QuestionAndAnswerData>,
)
