package com.landelin.core.rating.submit

import androidx.annotation.Keep
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField

/**
 * The review form or the outcome of a submission. A form fills the four fixed fields and the
 * ordered questions; a submission gives its id, a failure its message and whether a retry may
 * help.
 */
@Keep
class ReviewSubmissionResponseModel(
    var submissionId: String? = null,
    var errorMessage: String? = null,
    var isErrorRetryable: Boolean = false,
    var isSuccess: Boolean = false,
) {
    constructor(submissionId: String?, success: Boolean) : this(
        submissionId = submissionId,
        isSuccess = success
    )

    var title: ReviewSubmissionFormField? = null
    var reviewText: ReviewSubmissionFormField? = null
    var userNickname: ReviewSubmissionFormField? = null
    var userEmail: ReviewSubmissionFormField? = null
    var questions: List<ReviewSubmissionFormField>? = null
}
