/*
 * Backs review submission. Two synchronous helpers inspect an image the user picked through the
 * app's ContentResolver, and two suspending calls go through the BazaarVoice client held by
 * ProductRatingsManager. submitReview and getReviewSubmissionForm share one shape: build a
 * request, block on loadSubmissionSync, report the outcome to the performance monitor under their
 * own event name, then resume with a ReviewSubmissionResponseModel. Failures from both are built
 * by buildSubmitReviewFailureResponse, so callers get one failure shape.
 */
package com.landelin.shop.rating.repository

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import com.bazaarvoice.bvandroidsdk.Action
import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException
import com.bazaarvoice.bvandroidsdk.ReviewSubmissionRequest
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent.PerformanceEvent
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.rating.submit.ReviewSubmissionResponseModel
import com.landelin.core.rating.submit.ReviewSubmitRequest
import com.landelin.shop.R
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class SubmitReviewRepositoryImpl(
    private val productRatingsClient: ProductRatingsManager,
    private val context: Application
) : SubmitReviewRepository {

    /**
     * Reads the OpenableColumns.SIZE value from the provider's first row. A null URI or a null
     * cursor leaves the result at 0, so 0 also covers a size that could not be read.
     */
    override fun getFileSize(uri: Uri?): Long {
        var fileSize = 0L
        uri?.let {
            val cursor = context.contentResolver.query(it, null, null, null, null)
            cursor?.use { c ->
                val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                c.moveToFirst()
                fileSize = c.getLong(sizeIndex)
                c.close()
            }
        }
        return fileSize
    }

    @Throws(FileNotFoundException::class)
    override fun validateImage(uri: Uri?): String {
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
        // allocates no pixels, so even large images are cheap to check.
        val imageOption = BitmapFactory.Options()
        imageOption.inJustDecodeBounds = true
        // A null URI gives a null stream, which Kotlin's use accepts, and the stream is closed
        // after decoding. openInputStream can throw FileNotFoundException, which is passed on to
        // the caller as declared.
        uri?.let { context.contentResolver.openInputStream(it) }.use { BitmapFactory.decodeStream(it, null, imageOption) }
        // Height is checked before width. A 50x50 image gets only the too-short message, 150 wide
        // by 80 high is too short, and 80 wide by 150 high is too narrow. An empty string comes
        // back only when both sides are at least 100.
        return if(imageOption.outHeight < 100){
            // "image is too short" message
            context.getString(R.string.submit_review_image_too_short)
        } else if(imageOption.outWidth < 100){
            // "image is too narrow" message
            context.getString(R.string.submit_review_image_too_narrow)
        } else {
            ""
        }
    }

    /**
     * Same flow as question submission: a blocking call inside suspendCancellableCoroutine, with the outcome
     * reported under "Submit Review".
     */
    override suspend fun submitReview(request: ReviewSubmitRequest): ReviewSubmissionResponseModel {
        return suspendCancellableCoroutine { continuation ->
            try {
                // toReviewSubmissionRequest maps the app's request to the SDK request. A null call
                // from prepareCall leads to the failure branch with an empty field-error list.
                val reviewSubmissionResponse = productRatingsClient.bazaarVoiceClient.prepareCall(
                    productRatingsClient.toReviewSubmissionRequest(request)
                )?.loadSubmissionSync()
                // As with question submission, a null hasErrors counts as success.
                if (reviewSubmissionResponse != null && reviewSubmissionResponse.hasErrors != true) {
                    productRatingsClient.performanceMonitor.reportCustomEvent("Submit Review", PerformanceEvent("BazaarVoice", HttpURLConnection.HTTP_OK))
                    // Only deliver the result while the caller is still active
                    if (continuation.context.isActive) {
                        continuation.resume(
                            ReviewSubmissionResponseModel(
                                submissionId = reviewSubmissionResponse.submissionId,
                                success = true
                            )
                        )
                    }
                } else {
                    val errorMessage = ProductRatingsManager.joinErrorMessages(reviewSubmissionResponse?.errors)
                    // Service-reported errors are always logged as HTTP 500, while the exception
                    // path below takes its status from the exception's errors.
                    productRatingsClient.performanceMonitor.reportCustomEvent("Submit Review", PerformanceEvent("BazaarVoice", HTTP_INTERNAL_ERROR, errorMessage = errorMessage))
                    if (continuation.context.isActive) {
                        continuation.resume(ProductRatingsManager.buildSubmitReviewFailureResponse(reviewSubmissionResponse?.fieldErrors.orEmpty()))
                    }
                }
            } catch (submissionException: ConversationsSubmissionException) {
                val errorStatusCode = ProductRatingsManager.getErrorStatusCode(submissionException.errors)
                productRatingsClient.performanceMonitor.reportCustomEvent("Submit Review", PerformanceEvent("BazaarVoice", errorStatusCode, errorMessage = submissionException.message))
                if (continuation.context.isActive) {
                    continuation.resume(ProductRatingsManager.buildSubmitReviewFailureResponse(submissionException.fieldErrors.orEmpty()))
                }
            }
        }
    }

    /**
     * Fetches the review form for a product code by sending a ReviewSubmissionRequest with
     * Action.Form. On success the whole response goes through toReviewSubmissionResponseModel,
     * whereas submitReview copies only the submission id.
     */
    override suspend fun getReviewSubmissionForm(eCode: String): ReviewSubmissionResponseModel {
        return suspendCancellableCoroutine { continuation ->
            try {
                val submissionResponse = productRatingsClient.bazaarVoiceClient.prepareCall(
                    ReviewSubmissionRequest.Builder(Action.Form, eCode).build()
                )?.loadSubmissionSync()
                if (submissionResponse != null && submissionResponse.hasErrors != true) {
                    productRatingsClient.performanceMonitor.reportCustomEvent(
                        "Get Review Submission Form",
                        PerformanceEvent("BazaarVoice", HttpURLConnection.HTTP_OK)
                    )
                    if (continuation.context.isActive) {
                        continuation.resume(ProductRatingsManager.toReviewSubmissionResponseModel(submissionResponse))
                    }
                } else {
                    val errorMessage =
                        ProductRatingsManager.joinErrorMessages(submissionResponse?.errors)
                    productRatingsClient.performanceMonitor.reportCustomEvent(
                        "Get Review Submission Form",
                        PerformanceEvent(
                            "BazaarVoice",
                            HTTP_INTERNAL_ERROR,
                            errorMessage = errorMessage
                        )
                    )
                    if (continuation.context.isActive) {
                        // A failed form fetch reuses the review failure builder, so it has the
                        // same shape as a failed submission.
                        continuation.resume(ProductRatingsManager.buildSubmitReviewFailureResponse(submissionResponse?.fieldErrors.orEmpty()))
                    }
                }
            } catch (submissionException: ConversationsSubmissionException) {
                val errorStatusCode =
                    ProductRatingsManager.getErrorStatusCode(submissionException.errors)
                productRatingsClient.performanceMonitor.reportCustomEvent(
                    "Get Review Submission Form",
                    PerformanceEvent(
                        "BazaarVoice",
                        errorStatusCode,
                        errorMessage = submissionException.message
                    )
                )
                if (continuation.context.isActive) {
                    continuation.resume(ProductRatingsManager.buildSubmitReviewFailureResponse(submissionException.fieldErrors.orEmpty()))
                }
            }
        }
    }
}
