package com.landelin.shop.rating.util

/**
 * Result of checking one field of the review / question forms. Each error carries the message shown
 * under its field; Valid replaces an earlier error once the field passes.
 */
sealed class RatingInfoStatus {
    data class QuestionContentError(val message: String) : RatingInfoStatus()
    data class NickNameContentError(val message: String) : RatingInfoStatus()
    data class EmailContentError(val message: String) : RatingInfoStatus()
    data class ReviewTitleError(val message: String) : RatingInfoStatus()
    data class ReviewContentError(val message: String) : RatingInfoStatus()
    object Valid : RatingInfoStatus()
}
