package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One option of a question, with whether the athlete's recent answer chose it.
 */
@Keep
@Parcelize
data class SchedulerQuestionOptionData(
    val answer: String,
    var isSelected: Boolean,
) : Parcelable {
    val option: String
        get() = answer
}
