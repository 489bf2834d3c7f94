/*
 * Loads a product's review submission form and submits a finished review. loadReviewSubmissionForm
 * stores the form in reviewSubmissionForm; the min-length getters read from it and fall back to
 * fixed defaults while it is absent. submitReview turns the form fields into per-kind maps and the
 * photo files into attachments, and reads recommendsProduct at call time. The repository calls run
 * on ioDispatcher, and their outcome is published in viewModelScope. A failed submission is routed
 * to attachmentError or submitReviewError by its message text, and exceptions go to the base
 * class's coroutineExceptionHandler.
 */
package com.landelin.shop.rating.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.submit.ReviewAttachmentModel
import com.landelin.core.rating.submit.ReviewSubmissionResponseModel
import com.landelin.core.rating.submit.ReviewSubmitRequest
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.shop.R
import com.landelin.shop.rating.repository.SubmitReviewRepository
import com.landelin.shop.rating.util.RatingInfoStatus
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Write-a-review screen: loads the product's review form from the reviews service, keeps the
 * terms / recommendation answers, and submits the review with its photos and answered questions.
 */
class SubmitReviewViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val submitReviewRepository: SubmitReviewRepository,
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    /** File size and image checks for picked photos. */
    val fileUtils: SubmitReviewRepository get() = submitReviewRepository

    var hasAgreedToTerms: Boolean = false
    /**
     * Read when submitReview builds the request, so it must be set before that call.
     */
    var recommendsProduct: Boolean = false

    /**
     * Public and mutable: anyone holding the view model can post a status here, and
     * ratingInfoStatus observers receive it.
     */
    val ratingInfoStatusData = MutableLiveData<RatingInfoStatus>()
    val ratingInfoStatus: LiveData<RatingInfoStatus> = ratingInfoStatusData

    private val _reviewSubmissionForm = MutableLiveData<ReviewSubmissionResponseModel?>()
    val reviewSubmissionForm: LiveData<ReviewSubmissionResponseModel?> = _reviewSubmissionForm

    private val _submitReviewError = MutableLiveData<String?>()
    val submitReviewError: LiveData<String?> = _submitReviewError

    private val _attachmentError = MutableLiveData<String?>()
    val attachmentError: LiveData<String?> = _attachmentError

    private val _isReviewSubmitted = MutableLiveData<Boolean?>()
    val isReviewSubmitted: LiveData<Boolean?> = _isReviewSubmitted

    /**
     * Uses the form's nickname minimum once a form is loaded, else 4. It is also 4 after a failed
     * load, because that sets the form to null.
     */
    fun minNicknameLength(): Int = _reviewSubmissionForm.value?.userNickname?.minLength ?: MIN_NICKNAME_LENGTH

    /**
     * Same fallback rule, with 50 for the review text.
     */
    fun minReviewContentLength(): Int = _reviewSubmissionForm.value?.reviewText?.minLength ?: MIN_REVIEW_LENGTH

    fun loadReviewSubmissionForm(eCode: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            val form = withContext(ioDispatcher) { submitReviewRepository.getReviewSubmissionForm(eCode) }
            // On failure the form is cleared before the error is posted, so form observers see
            // null rather than an earlier form.
            if (form.isSuccess) {
                _reviewSubmissionForm.value = form
            } else {
                _reviewSubmissionForm.value = null
                _submitReviewError.value = form.errorMessage ?: resourceProvider.getString(R.string.text_generic_error_message)
            }
        }
    }

    /**
     * Sorts the answered questions by kind (0 rating bars, 1 sliders, 2 selects, 3 yes/no, 4 text
     * fields, keyed by field id) and sends the review.
     */
    fun submitReview(
        reviewFormFields: List<ReviewSubmissionFormField>,
        eCode: String,
        rating: Int,
        reviewTitle: String,
        reviewText: String,
        nick: String,
        email: String,
        imageFiles: List<File>,
        productUrl: String? = null,
    ) {
        // Fields without an id are dropped, which keeps the id!! in kind from throwing.
        val answered = reviewFormFields.filter { it.id != null }
        // Maps field id to field for one input type; a duplicate id keeps the last field. With q1
        // of type 3 and q2 of type 4, kind(3) holds q1 and kind(4) holds q2. Types outside 0 to 4
        // land in no map.
        fun kind(type: Int) = answered.filter { it.formInputType == type }.associateBy { it.id!! }
        val attachments = imageFiles.map { file -> ReviewAttachmentModel(file.name, file, Uri.fromFile(file)) }
        val request = ReviewSubmitRequest(
            productID = eCode,
            rating = rating,
            reviewTitle = reviewTitle,
            reviewText = reviewText,
            reviewNickName = nick,
            reviewEmail = email,
            isRecommendedProduct = recommendsProduct,
            reviewAttachmentList = attachments,
            secondaryBarList = kind(0),
            secondarySliderList = kind(1),
            questionAnswerList = kind(2),
            booleanQuestionAnswerList = kind(3),
            inputAdditionalQuestionList = kind(4),
            productUrl = productUrl,
        )
        viewModelScope.launch(coroutineExceptionHandler) {
            val response = withContext(ioDispatcher) { submitReviewRepository.submitReview(request) }
            if (response.isSuccess) {
                _isReviewSubmitted.value = true
            } else {
                val message = response.errorMessage ?: resourceProvider.getString(R.string.text_generic_error_message)
                // Routes photo-related failures to attachmentError. "Photo too large" with one
                // attachment goes there; the same message with no attachments goes to
                // submitReviewError, as does any message without "photo" in any letter case.
                if (attachments.isNotEmpty() && message.contains("photo", ignoreCase = true)) {
                    _attachmentError.value = message
                } else {
                    _submitReviewError.value = message
                }
            }
        }
    }

    private companion object {
        /**
         * These defaults apply only while no form with its own minimums is loaded.
         */
        const val MIN_NICKNAME_LENGTH = 4
        const val MIN_REVIEW_LENGTH = 50
    }
}
