package com.landelin.core.rating.submit

import androidx.annotation.Keep
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField

/**
 * A review to submit. The question maps are keyed by form field id and hold the answered
 * questions of each kind.
 */
@Keep
data class ReviewSubmitRequest(
    val productID: String,
    val rating: Int,
    val reviewTitle: String?,
    val reviewText: String?,
    val reviewNickName: String?,
    val reviewEmail: String?,
    val isRecommendedProduct: Boolean? = null,
    val reviewAttachmentList: List<ReviewAttachmentModel> = emptyList(),
    val secondaryBarList: Map<String, ReviewSubmissionFormField> = emptyMap(),
    val secondarySliderList: Map<String, ReviewSubmissionFormField> = emptyMap(),
    val booleanQuestionAnswerList: Map<String, ReviewSubmissionFormField> = emptyMap(),
    val questionAnswerList: Map<String, ReviewSubmissionFormField> = emptyMap(),
    val inputAdditionalQuestionList: Map<String, ReviewSubmissionFormField> = emptyMap(),
    val productUrl: String? = null,
)
