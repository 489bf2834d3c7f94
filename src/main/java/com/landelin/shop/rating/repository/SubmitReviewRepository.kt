/*
 * Declares the review operations the UI relies on: local size and dimension checks on a picked
 * image, and suspending calls that submit a review or fetch its submission form.
 */
package com.landelin.shop.rating.repository

import android.net.Uri
import com.landelin.core.rating.submit.ReviewSubmissionResponseModel
import com.landelin.core.rating.submit.ReviewSubmitRequest
import java.io.FileNotFoundException

interface SubmitReviewRepository {
    fun getFileSize(uri: Uri?): Long
    @Throws(FileNotFoundException::class)
    fun validateImage(uri: Uri?): String
    suspend fun submitReview(request: ReviewSubmitRequest): ReviewSubmissionResponseModel
    suspend fun getReviewSubmissionForm(eCode: String): ReviewSubmissionResponseModel
}
