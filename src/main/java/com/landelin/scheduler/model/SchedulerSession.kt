package com.landelin.scheduler.model

/**
 * The question session of one booking flow, known by its id.
 */
data class SchedulerSession(
    val sessionId: String,
    val answers: List<com.landelin.repositories.scheduler.model.SchedulerQuestionAnswer> = emptyList(),
)
