// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/**
 * Request builders that store each value as given and copy the lists and maps into the built
 * request, so later builder calls do not change it; no range or required-field check runs here, so
 * nothing is validated at build time.
 */
class ReviewSubmissionRequest private constructor(builder: Builder) {
    val action: Action = builder.action
    val productId: String? = builder.productId
    val rating: Int? = builder.rating
    val title: String? = builder.title
    val reviewText: String? = builder.reviewText
    val userNickname: String? = builder.userNickname
    val userEmail: String? = builder.userEmail
    val agreedToTermsAndConditions: Boolean? = builder.agreedToTermsAndConditions
    val isRecommended: Boolean? = builder.isRecommended
    val authenticationProvider: BVHostedAuthenticationProvider? = builder.authenticationProvider
    /** Photo file paths with their captions, in the order they were added. */
    val photos: List<Pair<String, String?>> = builder.photos.toList()
    val ratingQuestions: Map<String, Int> = LinkedHashMap(builder.ratingQuestions)
    val ratingSliders: Map<String, String> = LinkedHashMap(builder.ratingSliders)
    val contextDataValues: Map<String, String> = LinkedHashMap(builder.contextDataValues)
    val additionalFields: Map<String, String> = LinkedHashMap(builder.additionalFields)

    class Builder(internal val action: Action, internal val productId: String?) {
        internal var rating: Int? = null
        internal var title: String? = null
        internal var reviewText: String? = null
        internal var userNickname: String? = null
        internal var userEmail: String? = null
        internal var agreedToTermsAndConditions: Boolean? = null
        internal var isRecommended: Boolean? = null
        internal var authenticationProvider: BVHostedAuthenticationProvider? = null
        internal val photos = mutableListOf<Pair<String, String?>>()
        internal val ratingQuestions = LinkedHashMap<String, Int>()
        internal val ratingSliders = LinkedHashMap<String, String>()
        internal val contextDataValues = LinkedHashMap<String, String>()
        internal val additionalFields = LinkedHashMap<String, String>()

        fun rating(rating: Int) = apply { this.rating = rating }
        fun title(title: String?) = apply { this.title = title }
        fun reviewText(reviewText: String?) = apply { this.reviewText = reviewText }
        fun userNickname(userNickname: String?) = apply { this.userNickname = userNickname }
        fun userEmail(userEmail: String?) = apply { this.userEmail = userEmail }
        fun agreedToTermsAndConditions(agreed: Boolean) = apply { this.agreedToTermsAndConditions = agreed }
        fun isRecommended(recommended: Boolean?) = apply { this.isRecommended = recommended }
        fun authenticationProvider(provider: BVHostedAuthenticationProvider) =
            apply { this.authenticationProvider = provider }
        fun addPhoto(path: String, caption: String?) = apply { photos.add(path to caption) }
        fun addRatingQuestion(key: String, value: Int) = apply { ratingQuestions[key] = value }
        fun addRatingSlider(key: String, value: String) = apply { ratingSliders[key] = value }
        fun addContextDataValueBoolean(key: String, value: Boolean) =
            apply { contextDataValues[key] = value.toString() }
        fun addContextDataValueString(key: String, value: String) = apply { contextDataValues[key] = value }
        fun addAdditionalField(key: String, value: String) = apply { additionalFields[key] = value }
        fun build() = ReviewSubmissionRequest(this)
    }
}

class QuestionSubmissionRequest private constructor(builder: Builder) {
    val action: Action = builder.action
    val productId: String? = builder.productId
    val questionSummary: String? = builder.questionSummary
    val questionDetails: String? = builder.questionDetails
    val userNickname: String? = builder.userNickname
    val userEmail: String? = builder.userEmail
    val agreedToTermsAndConditions: Boolean? = builder.agreedToTermsAndConditions
    val authenticationProvider: BVHostedAuthenticationProvider? = builder.authenticationProvider

    class Builder(internal val action: Action, internal val productId: String?) {
        internal var questionSummary: String? = null
        internal var questionDetails: String? = null
        internal var userNickname: String? = null
        internal var userEmail: String? = null
        internal var agreedToTermsAndConditions: Boolean? = null
        internal var authenticationProvider: BVHostedAuthenticationProvider? = null

        fun questionSummary(summary: String?) = apply { this.questionSummary = summary }
        fun questionDetails(details: String?) = apply { this.questionDetails = details }
        fun userNickname(userNickname: String?) = apply { this.userNickname = userNickname }
        fun userEmail(userEmail: String?) = apply { this.userEmail = userEmail }
        fun agreedToTermsAndConditions(agreed: Boolean) = apply { this.agreedToTermsAndConditions = agreed }
        fun authenticationProvider(provider: BVHostedAuthenticationProvider) =
            apply { this.authenticationProvider = provider }
        fun build() = QuestionSubmissionRequest(this)
    }
}

class ReviewsRequest private constructor(builder: Builder) {
    val productId: String = builder.productId
    val limit: Int = builder.limit
    val offset: Int = builder.offset
    val sort: ReviewOptions.Sort? = builder.sort
    val sortOrder: SortOrder? = builder.sortOrder
    val includeContent: List<ReviewIncludeType> = builder.includeContent.toList()
    val pdpContentTypes: List<PDPContentType> = builder.pdpContentTypes.toList()
    val searchPhrase: String? = builder.searchPhrase

    class Builder(internal val productId: String, internal val limit: Int, internal val offset: Int) {
        internal var sort: ReviewOptions.Sort? = null
        internal var sortOrder: SortOrder? = null
        internal val includeContent = mutableListOf<ReviewIncludeType>()
        internal val pdpContentTypes = mutableListOf<PDPContentType>()
        internal var searchPhrase: String? = null

        fun addSort(sort: ReviewOptions.Sort, order: SortOrder) = apply {
            this.sort = sort
            this.sortOrder = order
        }
        fun addIncludeContent(vararg types: ReviewIncludeType) = apply { includeContent.addAll(types) }
        fun addPDPContentType(type: PDPContentType) = apply { pdpContentTypes.add(type) }
        fun includeSearchPhrase(phrase: String) = apply { this.searchPhrase = phrase }
        fun build() = ReviewsRequest(this)
    }
}

class QuestionAndAnswerRequest private constructor(builder: Builder) {
    val productId: String = builder.productId
    val limit: Int = builder.limit
    val offset: Int = builder.offset
    val sort: QuestionOptions.Sort? = builder.sort
    val sortOrder: SortOrder? = builder.sortOrder
    val searchPhrase: String? = builder.searchPhrase

    class Builder(internal val productId: String, internal val limit: Int, internal val offset: Int) {
        internal var sort: QuestionOptions.Sort? = null
        internal var sortOrder: SortOrder? = null
        internal var searchPhrase: String? = null

        fun addQuestionSort(sort: QuestionOptions.Sort, order: SortOrder) = apply {
            this.sort = sort
            this.sortOrder = order
        }
        fun includeSearchPhrase(phrase: String) = apply { this.searchPhrase = phrase }
        fun build() = QuestionAndAnswerRequest(this)
    }
}

class ProductDisplayPageRequest private constructor(builder: Builder) {
    val productId: String = builder.productId
    /** Content types to include with the product, each with its item limit. */
    val includeContent: Map<PDPContentType, Int> = LinkedHashMap(builder.includeContent)
    val includeStatistics: Set<PDPContentType> = LinkedHashSet(builder.includeStatistics)

    class Builder(internal val productId: String) {
        internal val includeContent = LinkedHashMap<PDPContentType, Int>()
        internal val includeStatistics = LinkedHashSet<PDPContentType>()

        fun addIncludeContent(type: PDPContentType, limit: Int) = apply { includeContent[type] = limit }
        fun addIncludeStatistics(type: PDPContentType) = apply { includeStatistics.add(type) }
        fun build() = ProductDisplayPageRequest(this)
    }
}
