package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A question asked before booking a service. [type] is a SchedulerQuestionType name; [options]
 * are the answers offered, [optionData] the same answers with their selection. The answer state
 * is part of the constructor so that copy() carries it.
 */
@Keep
@Parcelize
data class SchedulerQuestionData(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val isRequired: Boolean = false,
    val options: List<String>? = null,
    val optionData: List<SchedulerQuestionOptionData> = emptyList(),
    var answered: Boolean = false,
    var selectedOption: String? = null,
    var isExpanded: Boolean = false,
) : Parcelable {
    var isAnswered: Boolean
        get() = answered
        @JvmName("setIsAnswered")
        set(value) {
            answered = value
        }

    val questionOptionList: List<SchedulerQuestionOptionData>
        get() = optionData

    /**
     * The answer to send with the booking: the question's id and its selected option (null when
     * unanswered).
     */
    fun toTypeformQuestionData(): SchedulerQuestionAnswer =
        SchedulerQuestionAnswer(questionId = id, answer = selectedOption)
}
