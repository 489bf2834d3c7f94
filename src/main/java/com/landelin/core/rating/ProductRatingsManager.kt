/*
 * Translates between the Bazaarvoice Conversations SDK and the app's rating models. The instance
 * methods turn review and question-and-answer responses into display models, and they build
 * review, question and review-list requests. The companion holds stateless converters for product
 * statistics, submission forms and error lists. The display conversions share three helpers: one
 * bolds a search phrase, one picks a nickname, and one turns a submission date into a relative-age
 * string from string resources read through the application context. The SDK client is built
 * lazily, so the SDK singleton must exist before the client is first read.
 */
package com.landelin.core.rating

import android.app.Application
import com.bazaarvoice.bvandroidsdk.Action
import com.bazaarvoice.bvandroidsdk.AnswerOptions
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVHostedAuthenticationProvider
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.ConversationsIncludeProduct
import com.bazaarvoice.bvandroidsdk.Error
import com.bazaarvoice.bvandroidsdk.FieldError
import com.bazaarvoice.bvandroidsdk.FormField
import com.bazaarvoice.bvandroidsdk.FormInputType
import com.bazaarvoice.bvandroidsdk.PDPContentType
import com.bazaarvoice.bvandroidsdk.Photo
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse
import com.bazaarvoice.bvandroidsdk.QuestionAndAnswerResponse
import com.bazaarvoice.bvandroidsdk.QuestionOptions
import com.bazaarvoice.bvandroidsdk.QuestionSubmissionRequest
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewIncludeType
import com.bazaarvoice.bvandroidsdk.ReviewOptions
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.ReviewSubmissionRequest
import com.bazaarvoice.bvandroidsdk.ReviewSubmissionResponse
import com.bazaarvoice.bvandroidsdk.ReviewsRequest
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.bazaarvoice.bvandroidsdk.SyndicatedSource
import com.landelin.core.R
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.rating.enumdata.RatingEnum
import com.landelin.core.rating.model.ProductRatingModel
import com.landelin.core.rating.model.ProductReviewResponseData
import com.landelin.core.rating.model.ProductReviews
import com.landelin.core.rating.model.QuestionAndAnswerData
import com.landelin.core.rating.model.QuestionAndAnswerResponseData
import com.landelin.core.rating.model.QuestionsAndAnswers
import com.landelin.core.rating.model.RatingRowData
import com.landelin.core.rating.model.ReviewAttachmentDataModel
import com.landelin.core.rating.model.SecondaryRatingData
import com.landelin.core.rating.model.SubmitQuestionRequest
import com.landelin.core.rating.model.SubmitQuestionResponseModel
import com.landelin.core.rating.model.SyndicateSourceModel
import com.landelin.core.rating.submit.ReviewSubmissionResponseModel
import com.landelin.core.rating.submit.ReviewSubmitRequest
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Holds no per-request data; the only mutable fields are the sort settings, and nothing in this
 * class reassigns them after construction.
 */
class ProductRatingsManager(
    private val application: Application,
    val performanceMonitor: ApplicationPerformanceMonitor
) {
    /**
     * Built once, on first access, from the SDK singleton. Constructing the manager does not need
     * the SDK yet, but the first read of this property does, and later reads return the same
     * client.
     */
    val bazaarVoiceClient: BVConversationsClient by
        lazy { BVConversationsClient.Builder(BVSDK.getInstance()).build() }

    /**
     * Together with reviewSort, this gives newest-first ordering by submission time in
     * toReviewsRequest.
     */
    private var sortOrder: SortOrder = SortOrder.DESC
    private var questionSort = QuestionOptions.Sort.SubmissionTime
    private var answerSort = AnswerOptions.Sort.SubmissionTime
    private var reviewSort = ReviewOptions.Sort.SubmissionTime

    /**
     * Produces one entry per question, in response order. Each entry pairs a QUESTION item with
     * its ANSWER items and carries the question's total answer count, and a null totalResults
     * becomes 0. Question and answer text both pass through boldSearchPhrase, and a missing
     * submission date becomes an empty string rather than null.
     */
    fun toQuestionsAndAnswers(
        questionAndAnswerResponse: QuestionAndAnswerResponse,
        searchPhrase: String?
    ): QuestionsAndAnswers {
        val questionAndAnswerResponseData: MutableList<QuestionAndAnswerResponseData> =
            mutableListOf()
        val totalResults = questionAndAnswerResponse.totalResults ?: 0
        for (question in questionAndAnswerResponse.results) {
            val totalAnswerCount = question.totalAnswerCount
            val questionText = question.questionSummary
            val answers = question.answers
            val answerList = mutableListOf<QuestionAndAnswerData>()

            // A question whose answers are null still yields an entry, with an empty answer list
            // rather than being skipped.
            answers?.forEach {
                val answerBody = boldSearchPhrase(it.answerText, searchPhrase)
                val isAnswerSyndicated = it.isSyndicated
                val answerSyndicateSource =
                    toSyndicateSourceModel(it.syndicatedSource)
                val nickName = getDisplayNickname(it.userNickname)
                val submitTime = formatSubmissionDate(it.submissionDate) ?: ""
                val answerItemData =
                    QuestionAndAnswerData(
                        answerText = answerBody,
                        authorName = nickName,
                        isSyndicated = isAnswerSyndicated,
                        syndicateSource = answerSyndicateSource,
                        questionAndAnswerSubmitTime = submitTime,
                        viewType = QuestionAndAnswerViewTypeEnum.ANSWER,
                        searchPhrase = searchPhrase
                    )
                answerList.add(answerItemData)
            }

            val syndicated = question.isSyndicated
            val syndicateSource =
                toSyndicateSourceModel(question.syndicatedSource)
            val questionNickName = getDisplayNickname(question.userNickname)
            val submitTime = formatSubmissionDate(question.submissionDate) ?: ""
            // This local shadows the loop's SDK question, so every field needed from the SDK
            // object has to be read above this line.
            val question =
                QuestionAndAnswerData(
                    questionText = boldSearchPhrase(questionText, searchPhrase),
                    authorName = questionNickName,
                    isSyndicated = syndicated,
                    syndicateSource = syndicateSource,
                    questionAndAnswerSubmitTime = submitTime,
                    viewType = QuestionAndAnswerViewTypeEnum.QUESTION,
                    searchPhrase = searchPhrase
                )

            // toList copies the answers into a new list, so the stored entry does not share the
            // list that was being built.
            val responseData =
                QuestionAndAnswerResponseData(
                    totalAnswerCount.toInt(),
                    question,
                    answerList.toList()
                )
            questionAndAnswerResponseData.add(responseData)
        }

        return QuestionsAndAnswers(
            totalResults = totalResults,
            questioAndAnswerList = questionAndAnswerResponseData.toList()
        )
    }

    /**
     * Maps each review, in order, to a ProductReviewResponseData with a nickname fallback, a
     * relative date, a bolded body, its secondary ratings and its photos; a null totalResults
     * becomes 0. Unlike the question path, a missing submission date stays null here, and the
     * title is passed through without bolding.
     */
    fun toProductReviews(
        productReviewResponse: ReviewResponse,
        searchPhrase: String?
    ): ProductReviews {
        val reviewData = mutableListOf<ProductReviewResponseData>()
        val totalResults = productReviewResponse.totalResults ?: 0
        productReviewResponse.results.forEach {
            val rating = it.rating
            val authorName = getDisplayNickname(it.userNickname)
            val submitDate = formatSubmissionDate(it.submissionDate)

            val recommendedProduct = it.recommended

            val title = it.title
            val body = boldSearchPhrase(it.reviewText, searchPhrase)
            val thumbsUp = it.totalPositiveFeedbackCount
            val thumbsDown = it.totalNegativeFeedbackCount
            val isSyndicated = it.syndicated ?: false
            val syndicateSource =
                toSyndicateSourceModel(it.syndicatedSource)

            val secondaryRatingsList = it.secondaryRatingList
            val ratingItemList = mutableListOf<SecondaryRatingData>()
            // Inside this lambda it is the secondary rating, not the review. Null labels become
            // empty strings and a null value becomes 0.
            secondaryRatingsList?.forEach {
                val maxLabel = it.maxLabel ?: ""
                val minLabel = it.minLabel ?: ""
                val label = it.label ?: ""

                val value = it.value?.toFloat() ?: 0.0F
                val ratingItem =
                    SecondaryRatingData(
                        ratingValue = value,
                        label = label,
                        maxLabel = maxLabel,
                        minLabel = minLabel
                    )
                ratingItemList.add(ratingItem)
            }

            val reviewAttachmentList = mutableListOf<ReviewAttachmentDataModel>()
            val photos = it.photos
            // Only media that are Photo instances with non-null content become attachments, each
            // keeping its normal and thumbnail URLs; any other entry is skipped silently.
            photos?.forEach { media ->
                if (media is Photo) {
                    val content = media.content
                    if (content != null) {
                        val original = content.normalUrl
                        val thumbNail = content.thumbnailUrl
                        reviewAttachmentList.add(
                            ReviewAttachmentDataModel(
                                uri = original,
                                thumbNailUri = thumbNail
                            )
                        )
                    }
                }
            }

            // Here it refers to the review again, because the nested lambdas have closed.
            val reviewItemData =
                ProductReviewResponseData(
                    rating = rating,
                    authorName = authorName,
                    submitTime = submitDate,
                    recommendedProduct = recommendedProduct,
                    title = title,
                    body = body,
                    thumbsUp = thumbsUp,
                    thumbsDown = thumbsDown,
                    syndicateSource = syndicateSource,
                    isVerified = isSyndicated,
                    searchPhrase = searchPhrase,
                    reviewAttachmentList = reviewAttachmentList,
                    secondaryRatingItemList = ratingItemList,
                    reviewId = it.id
                )
            reviewData.add(reviewItemData)
        }

        return ProductReviews(
            totalResults = totalResults,
            productReviewList = reviewData
        )
    }

    /**
     * Builds a question submission for the given product, with hosted authentication keyed to the
     * submitter's email and a callback URL taken from a string resource. Terms agreement is sent
     * as true for every request, whatever the input holds.
     */
    fun toQuestionSubmissionRequest(
        submitQuestionRequest: SubmitQuestionRequest
    ): QuestionSubmissionRequest {
        val productId = submitQuestionRequest.productID

        return QuestionSubmissionRequest.Builder(
            Action.Submit,
            productId
        )
            .authenticationProvider(
                BVHostedAuthenticationProvider(
                    submitQuestionRequest.reviewEmail,
                    application.baseContext.getString(R.string.bazaarvoice_authentication_callback_url)
                )
            )
            .questionSummary(submitQuestionRequest.questionSummaryText)
            .questionDetails(submitQuestionRequest.questionDetailText)
            .userNickname(submitQuestionRequest.reviewNickName)
            .userEmail(submitQuestionRequest.reviewEmail)
            .agreedToTermsAndConditions(true)
            .build()
    }

    // Wraps every occurrence of the search phrase in bold tags
    private fun boldSearchPhrase(text: String?, phrase: String?, ): String? {
        // A null or blank phrase leaves the text unchanged, and a null text stays null. Matching
        // is exact and case-sensitive, and the phrase goes into the markup as given. For text
        // "fits well, fits true" and phrase "fits", the result is "<b>fits</b> well, <b>fits</b>
        // true".
        if (!phrase.isNullOrBlank()) {
            return text?.replace(phrase, "<b>$phrase</b>")
        }
        return text
    }

    /**
     * Always returns a model, even for a null source; all three fields are then null, so callers
     * have to check the fields rather than the model.
     */
    private fun toSyndicateSourceModel(syndicateSource: SyndicatedSource?): SyndicateSourceModel {
        return SyndicateSourceModel(
            logoImageUrl = syndicateSource?.logoImageUrl,
            contentLink = syndicateSource?.contentLink,
            name = syndicateSource?.name
        )
    }

    /**
     * The property already compiles to a JVM getter named getBazaarVoiceClient, so this function
     * gets a different JVM name to avoid a signature clash. Java callers see it as
     * bazaarVoiceClientInstance.
     */
    @JvmName("bazaarVoiceClientInstance")
    fun getBazaarVoiceClient(): BVConversationsClient {
        return bazaarVoiceClient
    }

    // Relative age of a submission, e.g. "3 days ago"
    private fun formatSubmissionDate(submitDate: Date?): String? {
        // A null date gives null. Otherwise the age is the difference, in milliseconds, between
        // the current time and the submission time.
        val context = application.baseContext
        return submitDate?.time?.let { epochTime ->
            val calendar = Calendar.getInstance()
            val delta = calendar.timeInMillis - epochTime

            // Days are rounded to the nearest whole day, not truncated. 40 hours is 1.67 days and
            // reads "2 days ago", while 13 hours is 0.54 days and already reads one day ago. The
            // hour branch below is therefore reached only when dayInt is 0, which means an age
            // under about 12 hours.
            val dayInt = round(delta.toFloat() / (1000 * 60 * 60 * 24)).roundToInt()
            val hour = TimeUnit.MILLISECONDS.toHours(delta)
            val minute = TimeUnit.MILLISECONDS.toMinutes(delta)

            // Branches are tested in order and the ranges are inclusive, so a boundary value goes
            // to the earlier branch: 365 days is a year and 30 days is one month. Years and months
            // use integer division, so 729 days is still one year and 364 days is 12 months. A
            // future date gives negative values and falls through to just now, as does any age
            // under a minute.
            when {
                dayInt >= 365 -> {
                    val year = dayInt / 365
                    if (year == 1) {
                        context.getString(R.string.bazaarvoice_time_one_year_ago)
                    } else {
                        context.getString(R.string.bazaarvoice_time_n_years_ago, year)
                    }
                }

                (30..365).contains(dayInt) -> {
                    val month = dayInt / 30
                    if (month == 1) {
                        context.getString(R.string.bazaarvoice_time_one_month_ago)
                    } else {
                        context.getString(R.string.bazaarvoice_time_n_months_ago, month)
                    }
                }

                (1..30).contains(dayInt) -> {
                    if (dayInt == 1) {
                        context.getString(R.string.bazaarvoice_time_one_day_ago)
                    } else {
                        context.getString(R.string.bazaarvoice_time_n_days_ago, dayInt)
                    }
                }

                (1L..24L).contains(hour) -> {
                    if (hour == 1L) {
                        context.getString(R.string.bazaarvoice_time_one_hour_ago)
                    } else {
                        context.getString(R.string.bazaarvoice_time_n_hours_ago, hour)
                    }
                }

                (1L..60L).contains(minute) -> {
                    if (minute == 1L) {
                        context.getString(R.string.bazaarvoice_time_one_minute_ago)
                    } else {
                        context.getString(R.string.bazaarvoice_time_n_minutes_ago, minute)
                    }
                }

                else -> {
                    context.getString(R.string.bazaarvoice_time_just_now)
                }
            }
        }
    }

    /**
     * Starts from the required review fields, adds photos, rating questions, sliders, context data
     * and additional fields from the request's collections, and sets hosted authentication last,
     * just before building. Terms agreement is always sent as true.
     */
    fun toReviewSubmissionRequest(
        reviewSubmitRequest: ReviewSubmitRequest
    ): ReviewSubmissionRequest {
        val productId = reviewSubmitRequest.productID

        val reviewSubmissionRequestBuilder =
            ReviewSubmissionRequest.Builder(
                Action.Submit,
                productId
            ).rating(reviewSubmitRequest.rating)
                .title(reviewSubmitRequest.reviewTitle)
                .reviewText(reviewSubmitRequest.reviewText)
                .userNickname(reviewSubmitRequest.reviewNickName)
                .userEmail(reviewSubmitRequest.reviewEmail)
                .agreedToTermsAndConditions(true)
                .isRecommended(reviewSubmitRequest.isRecommendedProduct)

        val reviewAttachmentList = reviewSubmitRequest.reviewAttachmentList
        // Photos are added in list order, each with its local path and name.
        reviewAttachmentList.forEach {
            reviewSubmissionRequestBuilder.addPhoto(
                it.imagePath,
                it.name
            )
        }

        val secondaryRatingBarList = reviewSubmitRequest.secondaryBarList
        secondaryRatingBarList.forEach {
            val key = it.key
            val value = it.value
            // An answerInt of 0 or less is treated as unanswered and is not sent. Sliders, context
            // values and additional fields below are sent for every entry, including empty
            // strings.
            if (value.answerInt > 0) {
                reviewSubmissionRequestBuilder.addRatingQuestion(key, value.answerInt)
            }
        }

        val secondarySliderList = reviewSubmitRequest.secondarySliderList
        secondarySliderList.forEach {
            val key = it.key
            val value = it.value
            reviewSubmissionRequestBuilder.addRatingSlider(key, value.answerString)
        }

        val contextQuestionBooleanList = reviewSubmitRequest.booleanQuestionAnswerList
        contextQuestionBooleanList.forEach {
            val key = it.key
            val value = it.value
            reviewSubmissionRequestBuilder.addContextDataValueBoolean(key, value.answerBoolean)
        }

        val contextQuestionStringList = reviewSubmitRequest.questionAnswerList
        contextQuestionStringList.forEach {
            val key = it.key
            val value = it.value
            reviewSubmissionRequestBuilder.addContextDataValueString(key, value.answerString)
        }

        val additionalQuestionStringList = reviewSubmitRequest.inputAdditionalQuestionList
        additionalQuestionStringList.forEach {
            val key = it.key
            val value = it.value
            reviewSubmissionRequestBuilder.addAdditionalField(key, value.answerString)
        }

        val email = reviewSubmitRequest.reviewEmail
        // When the product URL is present it becomes the authentication callback. Otherwise the
        // shared callback resource is used, which is the only callback the question path ever
        // uses.
        val callbackUrl =
            reviewSubmitRequest.productUrl
                ?: application.baseContext.getString(R.string.bazaarvoice_authentication_callback_url)
        reviewSubmissionRequestBuilder.authenticationProvider(
            BVHostedAuthenticationProvider(
                email,
                callbackUrl
            )
        )

        return reviewSubmissionRequestBuilder.build()
    }

    /**
     * Pages with limit and offset, sorts newest first by submission time, and asks the server to
     * include products, categories, authors and comments.
     */
    fun toReviewsRequest(
        limit: Int,
        offset: Int,
        productId: String,
        searchPhrase: String?
    ): ReviewsRequest {
        val reviewRequestBuilder =
            ReviewsRequest.Builder(productId, limit, offset)
                .addSort(reviewSort, sortOrder)
                .addIncludeContent(
                    ReviewIncludeType.PRODUCTS,
                    ReviewIncludeType.CATEGORIES,
                    ReviewIncludeType.AUTHORS,
                    ReviewIncludeType.COMMENTS
                )
                .addPDPContentType(PDPContentType.Reviews)
        // Only a non-empty phrase is sent. A phrase made of spaces passes this check, but
        // boldSearchPhrase does not bold it, because that helper tests for blank.
        if (!searchPhrase.isNullOrEmpty()) {
            reviewRequestBuilder.includeSearchPhrase(searchPhrase)
        }
        return reviewRequestBuilder.build()
    }

    // Falls back to the anonymous label when no nickname is present
    private fun getDisplayNickname(nickname: String?): String {
        // A nickname made only of spaces is not empty, so it is shown as it stands.
        return if (nickname.isNullOrEmpty()) {
            application.baseContext.getString(R.string.anonymous_user)
        } else {
            nickname
        }
    }

    companion object {
        /**
         * Every message is followed by a newline, so the text ends with one. An empty list gives
         * an empty message that is still marked as a failure.
         */
        fun buildSubmitQuestionResponse(fieldErrors: List<FieldError>): SubmitQuestionResponseModel {
            val stringBuilder = StringBuilder()
            fieldErrors.forEach {
                stringBuilder.append(it.message)
                stringBuilder.append('\n')
            }

            return SubmitQuestionResponseModel(
                message = stringBuilder.toString(),
                isSuccess = false
            )
        }

        fun buildSubmitReviewFailureResponse(fieldErrors: List<FieldError>): ReviewSubmissionResponseModel {
            // Messages are separated by a blank line, with no trailing separator. A single error
            // carrying the form-upload IO code is enough to mark the whole failure as retryable.
            val message = fieldErrors.joinToString(separator = "\n\n") { it.message }
            val isRetryable = fieldErrors.any { it.code == "ERROR_FORM_UPLOAD_IO" }
            return ReviewSubmissionResponseModel(
                errorMessage = message,
                isErrorRetryable = isRetryable,
                isSuccess = false
            )
        }

        /**
         * Parses the first error's code as an integer. A null or empty list, a null code or a
         * non-numeric code all give 500, and runCatching also turns any exception thrown while
         * reading these getters into 500.
         */
        fun getErrorStatusCode(errors: List<Error>?): Int {
            return runCatching { errors?.firstOrNull()?.errorCode?.code?.toIntOrNull() }
                .getOrNull() ?: 500
        }

        fun joinErrorMessages(errors: List<Error>?): String {
            // Uses the default comma-and-space separator; a null list and an empty list both give
            // an empty string.
            return errors?.joinToString { it.message } ?: ""
        }

        // Title, review text, nickname and email are set on the model; the rest become ordered questions
        fun toReviewSubmissionResponseModel(response: ReviewSubmissionResponse): ReviewSubmissionResponseModel {
            val submitReviewResponse = ReviewSubmissionResponseModel()
            val questionsInputList = mutableListOf<ReviewSubmissionFormField>()

            val formFields = response.formFields
            formFields.forEach {
                // The id-specific text branches must stay above the generic TEXT_INPUT branch.
                // Otherwise title, nickname and email would reach that branch, fail its
                // additionalfield check and be dropped instead of being stored on the model. Each
                // of these branches yields null, which keeps the field out of the question list.
                val field = when {
                    it.formInputType == FormInputType.TEXT_INPUT &&
                            it.id == "title" -> {
                        submitReviewResponse.title = toSubmissionFormField(
                            it,
                            5
                        )
                        null
                    }

                    it.formInputType == FormInputType.TEXT_AREA &&
                            it.id == "reviewtext" -> {
                        submitReviewResponse.reviewText = toSubmissionFormField(
                            it,
                            9
                        )
                        null
                    }

                    it.formInputType == FormInputType.TEXT_INPUT && it.id == "usernickname" -> {
                        submitReviewResponse.userNickname = toSubmissionFormField(
                            it,
                            5
                        )
                        null
                    }

                    it.formInputType == FormInputType.TEXT_INPUT && it.id == "useremail" -> {
                        submitReviewResponse.userEmail = toSubmissionFormField(
                            it,
                            5
                        )
                        null
                    }

                    // Selects carry their options, and a select whose id contains contextdatavalue
                    // sorts after the other selects.
                    it.formInputType == FormInputType.SELECT -> {
                        val isFormField = it.id?.contains("contextdatavalue") == true
                        val priority =
                            if (isFormField) 2 else 1
                        toSubmissionFormField(
                            it,
                            priority,
                            true
                        )
                    }

                    it.formInputType == FormInputType.INTEGER -> {
                        // Only integer fields with rating in the id become questions, placed at
                        // the front of the list with their options; other integer fields are
                        // dropped.
                        if (it.id?.contains("rating") == true) {
                            toSubmissionFormField(
                                it,
                                0,
                                true
                            )
                        } else {
                            null
                        }
                    }

                    it.formInputType == FormInputType.TEXT_INPUT -> {
                        if (it.id?.contains("additionalfield") == true) {
                            toSubmissionFormField(
                                it,
                                4
                            )
                        } else {
                            null
                        }
                    }

                    it.formInputType == FormInputType.BOOLEAN -> {
                        if (it.id?.contains("contextdatavalue") == true) {
                            toSubmissionFormField(
                                it,
                                3
                            )
                        } else {
                            null
                        }
                    }

                    else -> null
                }

                if (field != null) {
                    questionsInputList.add(field)
                }
            }

            // Sorting zero or one element changes nothing, so this guard only skips the call.
            if (questionsInputList.size > 1) {
                questionsInputList.sortBy { it.priority }
            }
            submitReviewResponse.questions = questionsInputList
            submitReviewResponse.isSuccess = true

            return submitReviewResponse
        }

        /**
         * Copies the id, required flag, label, value and length limits, sets isFeatured to false,
         * and attaches options only when asked. Options with an empty label are discarded, so the
         * attached list can be empty even when the source had entries.
         */
        private fun toSubmissionFormField(
            sourceFormField: FormField,
            priority: Int,
            includeFormOptions: Boolean = false,
        ): ReviewSubmissionFormField {
            val formOptions = mutableListOf<FormFieldOption>()
            sourceFormField.formFieldOptions.forEach {
                val label = it.label
                if (label.isNotEmpty()) {
                    val formOption =
                        FormFieldOption(
                            label = it.label,
                            value = it.value,
                            isSelected = it.isSelected
                        )
                    formOptions.add(formOption)
                }
            }

            return ReviewSubmissionFormField(
                id = sourceFormField.id,
                isRequired = sourceFormField.isRequired,
                label = sourceFormField.label,
                value = sourceFormField.value,
                priority = priority,
                minLength = sourceFormField.minLength,
                maxLength = sourceFormField.maxLength,
                isFeatured = false,
                formFieldOptions = if (includeFormOptions) formOptions else null
            )
        }

        /**
         * Reads only the first result; with no results every count and average falls back to 0 and
         * the URL to null. The average is formatted to one decimal place in the default locale, so
         * 4.26 becomes "4.3", or "4,3" where the locale uses a decimal comma.
         */
        fun toProductRatingModel(productDisplayPageResponse: ProductDisplayPageResponse): ProductRatingModel {
            val result = productDisplayPageResponse.results?.firstOrNull()
            val reviewStatistic = result?.reviewStatistics
            val averageOverallRating = reviewStatistic?.averageOverallRating ?: 0.0f
            val averageRating =
                String.format("%.1f", averageOverallRating)

            val totalRatingCount = reviewStatistic?.totalReviewCount ?: 0

            val fiveStarTotal =
                getRatingCount(reviewStatistic?.ratingDistributionMap, RatingEnum.RATING_FIVE)
            val fourStarTotal =
                getRatingCount(reviewStatistic?.ratingDistributionMap, RatingEnum.RATING_FOUR)
            val threeStarTotal =
                getRatingCount(reviewStatistic?.ratingDistributionMap, RatingEnum.RATING_THREE)
            val twoStarTotal =
                getRatingCount(reviewStatistic?.ratingDistributionMap, RatingEnum.RATING_TWO)
            val oneStarTotal =
                getRatingCount(reviewStatistic?.ratingDistributionMap, RatingEnum.RATING_ONE)

            val secondaryRatingSummary = reviewStatistic?.secondaryRatingsAverages

            // Texts for the secondary ratings come from the included reviews only when the
            // includes are a product include; otherwise reviews is null and every label falls
            // back.
            val reviews = (productDisplayPageResponse.includes as? ConversationsIncludeProduct)?.reviews
            val secondaryRatingList = mutableListOf<SecondaryRatingData>()
            // Builds one card per averaged secondary rating, in map order. The label falls back to
            // the rating key, while the max and min labels fall back to empty strings. For a key
            // of Quality that appears in no review, the card has the label Quality and empty end
            // labels.
            secondaryRatingSummary?.forEach {
                val ratingValue = it.value.averageOverallRating.toFloat()
                val label = findSecondaryRatingText(it.key, reviews, false, "label")
                val maxValue = findSecondaryRatingText(it.key, reviews, true, "max_label")
                val minValue = findSecondaryRatingText(it.key, reviews, true, "min_label")
                val ratingCard = SecondaryRatingData(
                    ratingValue = ratingValue,
                    label = label,
                    maxLabel = maxValue,
                    minLabel = minValue
                )
                secondaryRatingList.add(ratingCard)
            }

            val overAllRating = reviewStatistic?.overallRatingRange ?: 0
            val totalAnswers = result?.qaStatistics?.totalAnswerCount ?: 0
            val totalQuestions = result?.qaStatistics?.totalQuestionCount ?: 0

            val pdpUrl = productDisplayPageResponse.results?.firstOrNull()?.productPageUrl
            return ProductRatingModel(
                fiveStarRating = fiveStarTotal,
                fourStarRating = fourStarTotal,
                threeStarRating = threeStarTotal,
                twoStarRating = twoStarTotal,
                oneStarRating = oneStarTotal,
                totalReviewCount = totalRatingCount,
                overAllRatingRange = overAllRating,
                averageRating = averageRating,
                secondaryRating = secondaryRatingList,
                totalQuestionCount = totalQuestions,
                totalAnswerCount = totalAnswers,
                productUrl = pdpUrl
            )
        }

        // Looks up a secondary rating's text in the reviews; falls back to "" or the key itself
        private fun findSecondaryRatingText(
            key: String,
            reviews: List<Review>?,
            emptyAsDefault: Boolean,
            ratingTextType: String
        ): String {
            // forEach is inline, so the return inside it exits the whole function. The first
            // review whose secondary ratings hold the key with a non-null text therefore wins. An
            // unrecognized ratingTextType never matches and goes straight to the default.
            reviews?.forEach {
                when (ratingTextType) {
                    "label" -> {
                        val label = it.secondaryRatingList.firstOrNull { it.id == key }?.label
                        if (label != null) return label
                    }

                    "max_label" -> {
                        val maxLabel = it.secondaryRatingList.firstOrNull { it.id == key }?.maxLabel
                        if (maxLabel != null) return maxLabel
                    }

                    "min_label" -> {
                        val minLabel = it.secondaryRatingList.firstOrNull { it.id == key }?.minLabel
                        if (minLabel != null) return minLabel
                    }
                }
            }

            return if (emptyAsDefault) "" else key
        }

        /**
         * Always returns five rows, from 5 stars down to 1, including rows whose count is 0.
         */
        fun toRatingRows(model: ProductRatingModel): ArrayList<RatingRowData> {
            val data = mutableListOf<RatingRowData>()
            data.add(RatingRowData(5, model.fiveStarRating))
            data.add(RatingRowData(4, model.fourStarRating))
            data.add(RatingRowData(3, model.threeStarRating))
            data.add(RatingRowData(2, model.twoStarRating))
            data.add(RatingRowData(1, model.oneStarRating))

            return ArrayList(data)
        }

        private fun getRatingCount(
            ratingDistributionMap: Map<Int, Int>?,
            ratingEnum: RatingEnum,
        ): Int {
            // The distribution map is keyed by the enum's starValue; a missing map or a missing
            // star both count as 0.
            return ratingDistributionMap?.getOrDefault(ratingEnum.starValue, 0) ?: 0
        }
    }
}
