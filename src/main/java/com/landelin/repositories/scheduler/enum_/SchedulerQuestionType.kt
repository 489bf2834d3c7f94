package com.landelin.repositories.scheduler.enum_

/**
 * Adding or reordering constants shifts ordinal values and values() order.
 */
enum class SchedulerQuestionType {
    SELECT,
    MULTISELECT,
    TEXT,
    RADIO,
    CHECKBOX,
    NONE
}
