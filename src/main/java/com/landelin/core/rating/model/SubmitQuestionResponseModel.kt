package com.landelin.core.rating.model

import androidx.annotation.Keep

/**
 * The outcome of submitting a question: on success the submission id, on failure the message
 * built from the field errors.
 */
@Keep
class SubmitQuestionResponseModel(
    var message: String? = null,
    isSuccess: Boolean = false,
) {
    var submissionId: String? = null
    var success: Boolean = isSuccess
}
