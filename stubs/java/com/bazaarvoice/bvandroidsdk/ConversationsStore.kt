// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// the in-memory content store behind the stand-in conversations client.
package com.bazaarvoice.bvandroidsdk

import java.io.File
import java.util.Date

/**
 * Reviews and questions submitted with Action.Submit, kept in the order they arrived, which is
 * their submission-time order. Preview checks a submission without keeping it; Form describes
 * the fields a review may carry.
 */
internal class ConversationsStore {
    private val reviews = mutableListOf<Review>()
    private val questions = mutableListOf<Question>()
    private var lastId = 0L

    @Synchronized
    fun submitReview(request: ReviewSubmissionRequest): ReviewSubmissionResponse {
        val productId = submissionProductId(request.productId)
        if (request.action == Action.Form) {
            // In this stub the review form is built from the keys of earlier reviews of the
            // product, while the Bazaarvoice service returns the fields configured for the client.
            return ReviewSubmissionResponse(null, reviewForm(productId))
        }
        val fieldErrors = mutableListOf<FieldError>()
        val rating = request.rating
        if (rating == null || rating !in 1..MAX_RATING) {
            fieldErrors += FieldError("rating", ERROR_REQUIRED, "A rating from 1 to $MAX_RATING is required.")
        }
        if (request.reviewText.isNullOrBlank()) {
            fieldErrors += FieldError("reviewtext", ERROR_REQUIRED, "Review text is required.")
        }
        checkAuthor(
            request.userNickname,
            request.userEmail ?: request.authenticationProvider?.email,
            request.agreedToTermsAndConditions,
            fieldErrors
        )
        request.ratingQuestions.forEach { (key, value) ->
            if (value !in 1..MAX_RATING) {
                fieldErrors += FieldError(
                    RATING_PREFIX + baseKey(key, RATING_PREFIX),
                    ERROR_OUT_OF_RANGE,
                    "The rating for $key must be from 1 to $MAX_RATING."
                )
            }
        }
        request.photos.forEach { (path, _) ->
            if (!File(path).isFile) {
                fieldErrors += FieldError("photo", ERROR_UPLOAD_IO, "The photo $path could not be read.")
            }
        }
        throwIfInvalid(fieldErrors)
        if (request.action == Action.Preview) {
            return ReviewSubmissionResponse(null, emptyList())
        }

        val review = Review(
            id = nextId("review"),
            productId = productId,
            rating = rating!!,
            title = request.title,
            reviewText = request.reviewText,
            userNickname = request.userNickname,
            submissionDate = Date(),
            recommended = request.isRecommended,
            secondaryRatingList = request.ratingQuestions.map { (key, value) ->
                SecondaryRating(id = baseKey(key, RATING_PREFIX), value = value)
            },
            photos = request.photos.map { (path, caption) ->
                val url = File(path).toURI().toString()
                // This stub does not upload the photo: both URLs are the local file URI, whereas
                // the Bazaarvoice SDK uploads the photo and gets hosted URLs back.
                Photo(caption, PhotoContent(normalUrl = url, thumbnailUrl = url))
            },
            ratingSliders = request.ratingSliders,
            contextDataValues = request.contextDataValues.mapKeys { baseKey(it.key, CONTEXT_PREFIX) },
            additionalFields = request.additionalFields.mapKeys { baseKey(it.key, ADDITIONAL_PREFIX) },
        )
        // A stored review shows in display calls at once, with no moderation step, unlike content
        // submitted to Bazaarvoice.
        reviews += review
        return ReviewSubmissionResponse(review.id, emptyList())
    }

    @Synchronized
    fun submitQuestion(request: QuestionSubmissionRequest): QuestionSubmissionResponse {
        val productId = submissionProductId(request.productId)
        if (request.action == Action.Form) {
            // A question form here carries no fields, while the service returns the question
            // form's fields.
            return QuestionSubmissionResponse(null)
        }
        val fieldErrors = mutableListOf<FieldError>()
        if (request.questionSummary.isNullOrBlank()) {
            fieldErrors += FieldError("questionsummary", ERROR_REQUIRED, "A question is required.")
        }
        checkAuthor(
            request.userNickname,
            request.userEmail ?: request.authenticationProvider?.email,
            request.agreedToTermsAndConditions,
            fieldErrors
        )
        throwIfInvalid(fieldErrors)
        if (request.action == Action.Preview) {
            return QuestionSubmissionResponse(null)
        }

        // Answers stay empty because this store takes no answer submissions, so totalAnswerCount
        // and the answer totals in the statistics are 0 here; with Bazaarvoice, answers come from
        // the display response.
        val question = Question(
            id = nextId("question"),
            productId = productId,
            questionSummary = request.questionSummary,
            questionDetails = request.questionDetails,
            userNickname = request.userNickname,
            submissionDate = Date(),
            answers = emptyList(),
        )
        questions += question
        return QuestionSubmissionResponse(question.id)
    }

    @Synchronized
    fun productDisplayPage(request: ProductDisplayPageRequest): ProductDisplayPageResponse {
        val productId = displayProductId(request.productId)
        // Newest first
        val productReviews = reviews.filter { it.productId == productId }.asReversed()
        val productQuestions = questions.filter { it.productId == productId }
        if (productReviews.isEmpty() && productQuestions.isEmpty()) {
            // A product with no stored reviews or questions yields no product at all in this stub,
            // while Bazaarvoice answers from its product catalog.
            return ProductDisplayPageResponse(emptyList(), null)
        }

        val reviewStatistics = if (PDPContentType.Reviews in request.includeStatistics) {
            reviewStatistics(productReviews)
        } else {
            null
        }
        val qaStatistics = if (PDPContentType.Questions in request.includeStatistics) {
            QAStatistics(
                totalQuestionCount = productQuestions.size,
                totalAnswerCount = productQuestions.sumOf { it.totalAnswerCount }
            )
        } else {
            null
        }
        val includes = request.includeContent[PDPContentType.Reviews]?.let { limit ->
            ConversationsIncludeProduct(productReviews.take(limit.coerceAtLeast(0)))
        }
        // The product page URL is always null in this stub.
        return ProductDisplayPageResponse(
            listOf(Product(productId, reviewStatistics, qaStatistics, productPageUrl = null)),
            includes
        )
    }

    @Synchronized
    fun reviews(request: ReviewsRequest): ReviewResponse {
        val productId = displayProductId(request.productId)
        val phrase = request.searchPhrase
        val matching = reviews.filter {
            it.productId == productId && (phrase.isNullOrEmpty() ||
                    it.title?.contains(phrase, ignoreCase = true) == true ||
                    it.reviewText?.contains(phrase, ignoreCase = true) == true)
        }
        val ordered = if (request.sortOrder == SortOrder.ASC) matching else matching.asReversed()
        return ReviewResponse(page(ordered, request.offset, request.limit), matching.size)
    }

    @Synchronized
    fun questions(request: QuestionAndAnswerRequest): QuestionAndAnswerResponse {
        val productId = displayProductId(request.productId)
        val phrase = request.searchPhrase
        val matching = questions.filter {
            it.productId == productId && (phrase.isNullOrEmpty() ||
                    it.questionSummary?.contains(phrase, ignoreCase = true) == true ||
                    it.questionDetails?.contains(phrase, ignoreCase = true) == true)
        }
        val ordered = if (request.sortOrder == SortOrder.ASC) matching else matching.asReversed()
        return QuestionAndAnswerResponse(page(ordered, request.offset, request.limit), matching.size)
    }

    private fun reviewStatistics(productReviews: List<Review>): ReviewStatistics {
        val secondaryAverages = productReviews
            .flatMap { it.secondaryRatingList }
            .filter { it.value != null }
            .groupBy { it.id }
            .mapValues { (id, ratings) ->
                SecondaryRatingsAverages(id, ratings.map { it.value!!.toDouble() }.average())
            }
        return ReviewStatistics(
            averageOverallRating = productReviews.map { it.rating }.average().toFloat(),
            totalReviewCount = productReviews.size,
            ratingDistributionMap = productReviews.groupingBy { it.rating }.eachCount(),
            secondaryRatingsAverages = secondaryAverages,
            overallRatingRange = MAX_RATING,
        )
    }

    /** The fields a review may carry, with the rating, context and additional keys used before. */
    private fun reviewForm(productId: String): List<FormField> {
        val productReviews = reviews.filter { it.productId == productId }
        val fields = mutableListOf(
            FormField("title", FormInputType.TEXT_INPUT, "Title", isRequired = false),
            FormField("reviewtext", FormInputType.TEXT_AREA, "Review", isRequired = true, minLength = 1),
            FormField("usernickname", FormInputType.TEXT_INPUT, "Nickname", isRequired = true, minLength = 1),
            FormField("useremail", FormInputType.TEXT_INPUT, "Email", isRequired = true, minLength = 3),
            FormField("isrecommended", FormInputType.BOOLEAN, "Recommended", isRequired = false),
            FormField("agreedtotermsandconditions", FormInputType.BOOLEAN, "Terms and conditions", isRequired = true),
        )
        productReviews.flatMap { review -> review.secondaryRatingList.map { it.id } }.distinct().forEach { key ->
            fields += FormField(RATING_PREFIX + key, FormInputType.INTEGER, key, isRequired = false)
        }
        productReviews.flatMap { it.contextDataValues.entries }.groupBy({ it.key }, { it.value }).forEach { (key, values) ->
            fields += FormField(
                CONTEXT_PREFIX + key,
                FormInputType.SELECT,
                key,
                isRequired = false,
                formFieldOptions = values.distinct().map { FormFieldOption(it, it, isSelected = false) }
            )
        }
        productReviews.flatMap { it.additionalFields.keys }.distinct().forEach { key ->
            fields += FormField(ADDITIONAL_PREFIX + key, FormInputType.TEXT_INPUT, key, isRequired = false)
        }
        return fields
    }

    private fun checkAuthor(
        nickname: String?,
        email: String?,
        agreedToTerms: Boolean?,
        fieldErrors: MutableList<FieldError>
    ) {
        if (nickname.isNullOrBlank()) {
            fieldErrors += FieldError("usernickname", ERROR_REQUIRED, "A nickname is required.")
        }
        if (email.isNullOrBlank()) {
            fieldErrors += FieldError("useremail", ERROR_REQUIRED, "An email address is required.")
        } else if (!EMAIL.matches(email)) {
            fieldErrors += FieldError("useremail", ERROR_INVALID, "The email address is not valid.")
        }
        if (agreedToTerms != true) {
            fieldErrors += FieldError(
                "agreedtotermsandconditions",
                ERROR_REQUIRED,
                "The terms and conditions must be accepted."
            )
        }
    }

    private fun throwIfInvalid(fieldErrors: List<FieldError>) {
        if (fieldErrors.isNotEmpty()) {
            val message = fieldErrors.joinToString(" ") { it.message }
            throw ConversationsSubmissionException(
                message,
                listOf(Error(message, ErrorCode(BAD_REQUEST))),
                fieldErrors
            )
        }
    }

    private fun submissionProductId(productId: String?): String {
        if (productId.isNullOrBlank()) {
            val message = "A product id is required."
            throw ConversationsSubmissionException(message, listOf(Error(message, ErrorCode(BAD_REQUEST))), emptyList())
        }
        return productId
    }

    private fun displayProductId(productId: String): String {
        if (productId.isBlank()) {
            val message = "A product id is required."
            throw ConversationsException(message, listOf(Error(message, ErrorCode(BAD_REQUEST))))
        }
        return productId
    }

    private fun <T> page(items: List<T>, offset: Int, limit: Int): List<T> =
        items.drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0))

    private fun nextId(kind: String): String = "$kind-${++lastId}"

    // Keys may be given bare ("fit") or as form field ids ("rating_fit"); they are kept bare.
    private fun baseKey(key: String, prefix: String): String = key.removePrefix(prefix)

    private companion object {
        const val MAX_RATING = 5
        const val BAD_REQUEST = "400"
        const val ERROR_REQUIRED = "ERROR_FORM_REQUIRED"
        const val ERROR_INVALID = "ERROR_FORM_INVALID_EMAILADDRESS"
        const val ERROR_OUT_OF_RANGE = "ERROR_FORM_INVALID_OPTION"
        const val ERROR_UPLOAD_IO = "ERROR_FORM_UPLOAD_IO"
        const val RATING_PREFIX = "rating_"
        const val CONTEXT_PREFIX = "contextdatavalue_"
        const val ADDITIONAL_PREFIX = "additionalfield_"
        val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
