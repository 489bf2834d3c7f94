/*
 * Validates a gift message, saves it to the current checkout, and exposes the form's mode and
 * errors as LiveData. loadGiftMessage() picks add or edit mode from the gift on the session's
 * checkout response. saveGiftMessage() validates on the caller's thread and then calls the
 * checkout repository on an IO coroutine. A successful save replaces that same session response.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.cart.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.checkout.model.domain.GiftingModel
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gift message of the classic checkout: checks the recipient's email and the sender's name,
 * then saves the message with them.
 */
class GiftMessageViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val emailUtils: EmailUtils,
    private val resourceProvider: ResourceProvider,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository
) : BaseViewModel() {

    /**
     * Launched work runs on the injected IO dispatcher. The job and the exception handler come
     * from BaseViewModel.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    /**
     * Set with value in loadGiftMessage() and with postValue() from the save coroutine.
     * loadGiftMessage() must therefore run on the main thread, while save results may arrive from
     * a background thread.
     */
    private val mutableStatus = MutableLiveData<GiftMessageStatus>()
    val status: LiveData<GiftMessageStatus> = mutableStatus

    private val mutableErrorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> = mutableErrorState

    fun getGiftMessageTitle(): String = resourceProvider.getString(R.string.str_gift_message)

    fun getGiftMessageHint(): String = resourceProvider.getString(R.string.str_gift_message_hint)

    /** The gift details already on the checkout: edit them, or add new ones when there are none. */
    fun loadGiftMessage() {
        val gift = checkoutSessionRepository.checkoutResponseView.value?.gift
        // A gift whose name is null or blank counts as no gift, so a gift named "  " opens the add
        // form, not the edit form.
        mutableStatus.value = if (gift != null && !gift.name.isNullOrBlank()) {
            GiftMessageStatus.EditMessage(gift)
        } else {
            GiftMessageStatus.AddMessage
        }
    }

    /**
     * Must be called on the main thread, because the early errors are set with value rather than
     * postValue(). Nothing is sent when there is no checkout response.
     */
    fun saveGiftMessage(giftMessage: GiftMessageRequest) {
        if (checkoutSessionRepository.checkoutResponseView.value == null) {
            mutableErrorState.value = ErrorState.NoCheckoutResponseError
            return
        }
        // Only the first problem is shown: the email is checked before the name.
        val problem = when {
            !emailUtils.isValidEmail(giftMessage.email) ->
                ErrorState.EmailError(resourceProvider.getString(R.string.err_str_email_invalid))
            giftMessage.name.isBlank() ->
                ErrorState.NameError(resourceProvider.getString(R.string.err_str_enter_your_name))
            // Length counts UTF-16 chars, so a 240-char message passes and a 241-char one gives
            // MessageError.
            giftMessage.message.length > MAX_MESSAGE_LENGTH ->
                ErrorState.MessageError(resourceProvider.getString(R.string.err_str_gift_message_too_long))
            else -> null
        }
        if (problem != null) {
            mutableErrorState.value = problem
            return
        }
        // Clears any earlier field error before the request starts, while the save result is still
        // pending.
        mutableErrorState.value = ErrorState.NoError
        scope.launch {
            // Success, network failure and expired session become statuses. A Failure's server
            // message reuses MessageError, the same state a too-long message gets.
            when (val result = checkoutRepository.saveGiftMessage(giftMessage)) {
                is CheckoutResponseState.Success -> {
                    // The session's response is replaced on the main thread before the success
                    // status is posted, so an observer of SaveMessageSuccess already reads the new
                    // checkout response.
                    withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(result.checkoutResponse) }
                    mutableStatus.postValue(GiftMessageStatus.SaveMessageSuccess(giftMessage))
                }
                is CheckoutResponseState.NetworkFailure -> mutableStatus.postValue(GiftMessageStatus.NetworkError)
                is CheckoutResponseState.Failure -> mutableErrorState.postValue(ErrorState.MessageError(result.message))
                is CheckoutResponseState.SessionExpired -> mutableStatus.postValue(GiftMessageStatus.Failure)
            }
        }
    }

    sealed class ErrorState {
        data class NameError(val errorMessage: String) : ErrorState()
        data class EmailError(val errorMessage: String) : ErrorState()
        data class MessageError(val errorMessage: String) : ErrorState()
        object NoError : ErrorState()
        object NoCheckoutResponseError : ErrorState()
    }

    sealed class GiftMessageStatus {
        data class EditMessage(val giftMessage: GiftingModel) : GiftMessageStatus()
        object AddMessage : GiftMessageStatus()
        data class SaveMessageSuccess(val giftModel: GiftMessageRequest) : GiftMessageStatus()
        object Failure : GiftMessageStatus()
        object NetworkError : GiftMessageStatus()
    }

    companion object {
        /** The back end keeps at most this many characters of a gift message. */
        const val MAX_MESSAGE_LENGTH = 240
    }
}
