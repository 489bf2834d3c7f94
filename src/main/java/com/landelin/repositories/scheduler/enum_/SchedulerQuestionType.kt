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
    NONE,
    // Typeform names of the choice, short-text and information questions, after the rest so the
    // ordinals above stay as they are.
    MULTIPLE_CHOICE,
    SHORT_TEXT,
    INFORMATION
}
