/*
 * Submits a user's product question through the BazaarVoice client held by ProductRatingsManager
 * and turns the outcome into a SubmitQuestionResponseModel. The manager supplies the client, the
 * request mapping, the performance monitor and the static helpers that build failure responses.
 * The repository itself only picks the branch and resumes the coroutine at most once.
 */
package com.landelin.shop.rating.repository

import com.bazaarvoice.bvandroidsdk.ConversationsSubmissionException
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent.PerformanceEvent
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.rating.model.SubmitQuestionRequest
import com.landelin.core.rating.model.SubmitQuestionResponseModel
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class AskQuestionRepositoryImpl(
    private val productRatingsClient: ProductRatingsManager
) : AskQuestionRepository {

    /**
     * Runs the blocking loadSubmissionSync call inside suspendCancellableCoroutine, so the calling thread
     * waits for the network result. Every outcome is reported to the performance monitor under
     * "Submit Question" before the result is handed back.
     */
    override suspend fun submitQuestion(request: SubmitQuestionRequest): SubmitQuestionResponseModel {
        return suspendCancellableCoroutine { continuation ->
            try {
                // The call to prepareCall is safe-chained. If it returns null, the response is
                // null and control falls to the failure branch with no error messages and an empty
                // field-error list.
                val questionSubmissionResponse = productRatingsClient.bazaarVoiceClient.prepareCall(
                    productRatingsClient.toQuestionSubmissionRequest(request)
                )?.loadSubmissionSync()
                // hasErrors is compared with true instead of being negated, so a null flag counts
                // as success.
                if (questionSubmissionResponse != null && questionSubmissionResponse.hasErrors != true) {
                    productRatingsClient.performanceMonitor.reportCustomEvent("Submit Question", PerformanceEvent("BazaarVoice", HttpURLConnection.HTTP_OK))
                    // Only deliver the result while the caller is still active
                    if (continuation.context.isActive) {
                        continuation.resume(SubmitQuestionResponseModel().apply {
                            submissionId = questionSubmissionResponse.submissionId
                            success = true
                        })
                    }
                } else {
                    // This failure branch always reports a fixed HTTP 500 with the joined messages
                    // as detail. The caller gets the field errors, which are empty when the
                    // response was null.
                    val errorMessage = ProductRatingsManager.joinErrorMessages(questionSubmissionResponse?.errors)
                    productRatingsClient.performanceMonitor.reportCustomEvent("Submit Question", PerformanceEvent("BazaarVoice", HttpURLConnection.HTTP_INTERNAL_ERROR, errorMessage = errorMessage))
                    if (continuation.context.isActive) {
                        continuation.resume(ProductRatingsManager.buildSubmitQuestionResponse(questionSubmissionResponse?.fieldErrors.orEmpty()))
                    }
                }
            } catch (submissionException: ConversationsSubmissionException) {
                // SDK exceptions carry their own errors, and getErrorStatusCode derives the
                // reported status from them instead of the fixed 500 used above.
                val errorStatusCode = ProductRatingsManager.getErrorStatusCode(submissionException.errors)
                productRatingsClient.performanceMonitor.reportCustomEvent("Submit Question", PerformanceEvent("BazaarVoice", errorStatusCode, errorMessage = submissionException.message))
                if (continuation.context.isActive) {
                    continuation.resume(ProductRatingsManager.buildSubmitQuestionResponse(submissionException.fieldErrors.orEmpty()))
                }
            }
        }
    }
}
