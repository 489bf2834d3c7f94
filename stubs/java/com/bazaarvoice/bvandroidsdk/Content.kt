// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

import java.util.Date

class SyndicatedSource(
    val logoImageUrl: String?,
    val contentLink: String?,
    val name: String?,
)

class PhotoContent(val normalUrl: String?, val thumbnailUrl: String?)

class Photo(val caption: String?, val content: PhotoContent?)

/** A secondary rating given on a review; the label texts are unknown for submitted values. */
class SecondaryRating(
    val id: String,
    val value: Int?,
    val label: String? = null,
    val minLabel: String? = null,
    val maxLabel: String? = null,
)

class Review internal constructor(
    val id: String,
    internal val productId: String,
    val rating: Int,
    val title: String?,
    val reviewText: String?,
    val userNickname: String?,
    val submissionDate: Date?,
    val recommended: Boolean?,
    val secondaryRatingList: List<SecondaryRating>,
    val photos: List<Photo>?,
    internal val ratingSliders: Map<String, String>,
    internal val contextDataValues: Map<String, String>,
    internal val additionalFields: Map<String, String>,
) {
    /**
     * In this stub the feedback counts are fixed at 0 and the review is never syndicated; in the
     * Bazaarvoice SDK these values come from the display response.
     */
    val totalPositiveFeedbackCount: Int = 0
    val totalNegativeFeedbackCount: Int = 0
    val syndicated: Boolean? = false
    val syndicatedSource: SyndicatedSource? = null
}

class Answer internal constructor(
    val id: String,
    val answerText: String?,
    val userNickname: String?,
    val submissionDate: Date?,
) {
    val isSyndicated: Boolean = false
    val syndicatedSource: SyndicatedSource? = null
}

class Question internal constructor(
    val id: String,
    internal val productId: String,
    val questionSummary: String?,
    val questionDetails: String?,
    val userNickname: String?,
    val submissionDate: Date?,
    val answers: List<Answer>?,
) {
    val totalAnswerCount: Int get() = answers?.size ?: 0
    val isSyndicated: Boolean = false
    val syndicatedSource: SyndicatedSource? = null
}
