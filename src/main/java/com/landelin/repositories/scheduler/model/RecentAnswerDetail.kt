package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

/**
 * The answers the signed-in athlete gave in earlier appointments.
 */
@Keep
data class RecentAnswerDetail(
    val answers: List<SchedulerQuestionAnswer>? = null,
)
