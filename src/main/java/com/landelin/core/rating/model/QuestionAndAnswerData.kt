package com.landelin.core.rating.model

import androidx.annotation.Keep
import com.landelin.core.rating.QuestionAndAnswerViewTypeEnum

/**
 * One question or one answer as shown in the Q&A list; viewType tells which. The text may hold
 * <b> tags around the search phrase. question, answer, userName, submittedTime and
 * syndicatedSource are the names the list rows read.
 */
@Keep
data class QuestionAndAnswerData(
    val questionText: String? = null,
    val answerText: String? = null,
    val authorName: String,
    val isSyndicated: Boolean,
    val syndicateSource: SyndicateSourceModel?,
    val questionAndAnswerSubmitTime: String,
    val viewType: QuestionAndAnswerViewTypeEnum,
    val searchPhrase: String? = null,
) {
    val question: String? get() = questionText
    val answer: String? get() = answerText
    val userName: String get() = authorName
    val submittedTime: String get() = questionAndAnswerSubmitTime
    val syndicatedSource: SyndicateSourceModel? get() = syndicateSource
}
