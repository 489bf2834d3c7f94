// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/**
 * Answers every call from the in-memory store of the BVSDK it was built on: what was submitted
 * through it is what the display calls return. No network is used; a call runs when it is loaded.
 */
class BVConversationsClient private constructor(private val sdk: BVSDK) {

    class Builder(private val sdk: BVSDK) {
        fun build(): BVConversationsClient = BVConversationsClient(sdk)
    }

    fun prepareCall(request: ReviewSubmissionRequest): ConversationsSubmissionCall<ReviewSubmissionResponse> =
        ConversationsSubmissionCall { sdk.store.submitReview(request) }

    fun prepareCall(request: QuestionSubmissionRequest): ConversationsSubmissionCall<QuestionSubmissionResponse> =
        ConversationsSubmissionCall { sdk.store.submitQuestion(request) }

    fun prepareCall(request: ProductDisplayPageRequest): ConversationsDisplayCall<ProductDisplayPageResponse> =
        ConversationsDisplayCall { sdk.store.productDisplayPage(request) }

    fun prepareCall(request: ReviewsRequest): ConversationsDisplayCall<ReviewResponse> =
        ConversationsDisplayCall { sdk.store.reviews(request) }

    fun prepareCall(request: QuestionAndAnswerRequest): ConversationsDisplayCall<QuestionAndAnswerResponse> =
        ConversationsDisplayCall { sdk.store.questions(request) }
}

class ConversationsSubmissionCall<T> internal constructor(private val load: () -> T) {
    /** Throws ConversationsSubmissionException when the submission fails its checks. */
    fun loadSubmissionSync(): T = load()
}

class ConversationsDisplayCall<T> internal constructor(private val load: () -> T) {
    /** Throws ConversationsException when the request names no product. */
    fun loadDisplaySync(): T = load()
}
