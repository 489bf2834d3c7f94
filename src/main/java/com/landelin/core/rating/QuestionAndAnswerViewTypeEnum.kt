/*
 * Two kinds of question-and-answer entry: a question or an answer.
 */
package com.landelin.core.rating

enum class QuestionAndAnswerViewTypeEnum {
    QUESTION,
    ANSWER,
}
