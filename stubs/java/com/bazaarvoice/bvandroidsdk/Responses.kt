// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/**
 * Response shapes with only the fields this app reads; unlike the SDK, which takes hasErrors and
 * errors from the server's reply, these fix hasErrors to false and errors and fieldErrors to
 * empty.
 */
class ReviewResponse(val results: List<Review>, val totalResults: Int?) {
    val hasErrors: Boolean = false
    val errors: List<Error> = emptyList()
}

class QuestionAndAnswerResponse(val results: List<Question>, val totalResults: Int?) {
    val hasErrors: Boolean = false
    val errors: List<Error> = emptyList()
}

class SecondaryRatingsAverages(val id: String, val averageOverallRating: Double)

class ReviewStatistics(
    val averageOverallRating: Float?,
    val totalReviewCount: Int?,
    val ratingDistributionMap: Map<Int, Int>?,
    val secondaryRatingsAverages: Map<String, SecondaryRatingsAverages>?,
    val overallRatingRange: Int?,
)

class QAStatistics(val totalQuestionCount: Int, val totalAnswerCount: Int)

class Product(
    val id: String,
    val reviewStatistics: ReviewStatistics?,
    val qaStatistics: QAStatistics?,
    val productPageUrl: String?,
)

class ConversationsIncludeProduct(val reviews: List<Review>?)

class ProductDisplayPageResponse(
    val results: List<Product>?,
    val includes: ConversationsIncludeProduct?,
) {
    val hasErrors: Boolean = false
    val errors: List<Error> = emptyList()
}

class FormFieldOption(val label: String, val value: String?, val isSelected: Boolean)

class FormField(
    val id: String?,
    val formInputType: FormInputType?,
    val label: String?,
    val isRequired: Boolean,
    val value: String? = null,
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val formFieldOptions: List<FormFieldOption> = emptyList(),
)

class ReviewSubmissionResponse(
    val submissionId: String?,
    val formFields: List<FormField>,
) {
    val hasErrors: Boolean = false
    val errors: List<Error> = emptyList()
    val fieldErrors: List<FieldError> = emptyList()
}

class QuestionSubmissionResponse(val submissionId: String?) {
    val hasErrors: Boolean = false
    val errors: List<Error> = emptyList()
    val fieldErrors: List<FieldError> = emptyList()
}
