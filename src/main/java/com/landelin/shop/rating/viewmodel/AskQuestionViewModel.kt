/*
 * Validates the ask-a-question fields one at a time and sends the question. Each validate call
 * writes a single RatingInfoStatus to the same statusLiveData, so observers see only the latest
 * check, whichever field made it. submitQuestion builds the request on the calling thread, runs
 * the repository call on ioDispatcher and publishes the outcome back in viewModelScope, setting
 * loadingLiveData to true or errorLiveData to a message. Exceptions thrown there go to the base
 * class's coroutineExceptionHandler and touch neither LiveData.
 */
package com.landelin.shop.rating.viewmodel

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.model.SubmitQuestionRequest
import com.landelin.shop.R
import com.landelin.shop.rating.repository.AskQuestionRepository
import com.landelin.shop.rating.util.RatingInfoStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ask-a-question screen: checks each field when it loses focus and posts the question to the
 * reviews service. loadingLiveData gets a value once the question is accepted; errorLiveData the
 * service's message when it is not.
 */
class AskQuestionViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val askQuestionRepository: AskQuestionRepository,
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    var termsAccepted: Boolean = false

    private val _statusLiveData = MutableLiveData<RatingInfoStatus>()
    val statusLiveData: LiveData<RatingInfoStatus> = _statusLiveData

    /**
     * Holds null until a question is accepted, then true; nothing in this class sets it back to
     * false.
     */
    private val _loadingLiveData = MutableLiveData<Boolean?>()
    val loadingLiveData: LiveData<Boolean?> = _loadingLiveData

    /**
     * Carries the service's message when the call reports failure, or the generic error string
     * when that message is null.
     */
    private val _errorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?> = _errorLiveData

    fun minNicknameLength(): Int = MIN_NICKNAME_LENGTH

    /**
     * isBlank treats whitespace-only input as empty: "   " gives QuestionContentError, while " a "
     * gives Valid.
     */
    fun validateFormInput(question: String) {
        _statusLiveData.value = if (question.isBlank()) {
            RatingInfoStatus.QuestionContentError(resourceProvider.getString(R.string.ask_question_empty_error))
        } else {
            RatingInfoStatus.Valid
        }
    }

    fun validateNicknameInput(nickname: String) {
        // Compares the raw length, spaces included, against 4: "abc" fails and "abcd" passes. The
        // error text is formatted with that minimum.
        _statusLiveData.value = if (nickname.length < MIN_NICKNAME_LENGTH) {
            RatingInfoStatus.NickNameContentError(
                resourceProvider.getFormattedString(R.string.review_nickname_min_length_error, MIN_NICKNAME_LENGTH)
            )
        } else {
            RatingInfoStatus.Valid
        }
    }

    fun validateEmailInput(email: String) {
        _statusLiveData.value = if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            RatingInfoStatus.EmailContentError(resourceProvider.getString(R.string.review_email_invalid_error))
        } else {
            RatingInfoStatus.Valid
        }
    }

    /** locale and storeId name where the question was asked; the reviews request has no field for them. */
    fun submitQuestion(
        productSku: String,
        question: String,
        email: String,
        nickname: String,
        locale: String? = null,
        storeId: String? = null,
    ) {
        // Nickname and email go in as the caller passes them; no field check is run again here.
        val request = SubmitQuestionRequest(
            productID = productSku,
            questionSummaryText = question,
            reviewNickName = nickname,
            reviewEmail = email,
        )
        viewModelScope.launch(coroutineExceptionHandler) {
            // Runs the blocking repository call off the main thread. The result comes back on
            // viewModelScope's main dispatcher, where LiveData values can be set directly.
            val response = withContext(ioDispatcher) { askQuestionRepository.submitQuestion(request) }
            if (response.success) {
                _loadingLiveData.value = true
            } else {
                _errorLiveData.value = response.message ?: resourceProvider.getString(R.string.text_generic_error_message)
            }
        }
    }

    private companion object {
        /**
         * Fixed minimum used by validateNicknameInput and returned by minNicknameLength.
         */
        const val MIN_NICKNAME_LENGTH = 4
    }
}
