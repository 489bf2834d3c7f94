/*
 * Routes rating bar changes by action. With 0 it asks the SubmitReviewFragment to refresh its
 * submit button state, and with any other value it stores the rating in a review form field.
 */
package com.landelin.shop.rating

import android.widget.RatingBar
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField

class ReviewRatingBarListener(
    private val source: Any,
    private val action: Int
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: RatingBar?, rating: Float, fromUser: Boolean) {
        // 0: source is the fragment, otherwise a form field of the review
        when (action) {
            // The cast throws ClassCastException unless source matches the action. fromUser is
            // ignored. The rating is truncated, so 3.5 is stored as 3.
            0 -> {
                (source as SubmitReviewFragment).updateSubmitButtonState()
            }
            else -> {
                (source as ReviewSubmissionFormField).setSelectedValueInt(
                    rating.toInt()
                )
            }
        }
    }
}
