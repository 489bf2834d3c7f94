package com.landelin.core.rating.model

import androidx.annotation.Keep

/**
 * One review as shown in the review list. isExpanded is the row's open/closed state and is not
 * part of equality.
 */
@Keep
data class ProductReviewResponseData(
    val rating: Int,
    val authorName: String,
    val submitTime: String?,
    val recommendedProduct: Boolean?,
    val title: String?,
    val body: String?,
    val thumbsUp: Int,
    val thumbsDown: Int,
    val syndicateSource: SyndicateSourceModel?,
    val isVerified: Boolean,
    val searchPhrase: String?,
    val reviewAttachmentList: List<ReviewAttachmentDataModel>,
    val secondaryRatingItemList: List<SecondaryRatingData>,
    val reviewId: String?,
) {
    var isExpanded: Boolean = false
}
