package com.landelin.reusuableui.enums

/** Which terms the terms-and-conditions page shows: those for reviews or for questions and answers. */
enum class TermsAndCondition {
    REVIEW,
    QUESTION_AND_ANSWER,
}
