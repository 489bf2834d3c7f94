package com.landelin.repositories.scheduler.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The answer given to one service question. Multiselect answers are comma-joined.
 */
@Keep
@Parcelize
data class SchedulerQuestionAnswer(
    val questionId: String?,
    val answer: String?,
) : Parcelable
