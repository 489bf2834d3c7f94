/*
 * Validates a gift message and saves it to the current checkout. Results go out through two
 * LiveData streams: errorState carries field errors and server message errors, and status carries
 * the save outcome. saveGiftMessage reads the session's checkout response and validates on the
 * calling thread. It then launches the repository save on the IO scope. On success it replaces the
 * session's checkout response before posting the success status. onCleared cancels the shared job,
 * which stops any save still running.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.moderncart.R
import com.landelin.repositories.checkout.model.domain.GiftMessageRequest
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftingMessageState
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ModernGiftMessageViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val emailUtils: EmailUtils,
    private val resourceProvider: ResourceProvider,
    private val checkoutRepository: ModernCheckoutRepository,
    private val checkoutSessionRepository: ModernCheckoutSessionRepository
) : ViewModel() {

    /**
     * Every launch from scope is a child of this SupervisorJob, so one failing save does not
     * cancel the others, and cancelling the job in onCleared stops them all.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * This is internal, not private, so other code in the module can set status directly; in this
     * class only saveGiftMessage posts to it.
     */
    internal val mutableStatus = MutableLiveData<GiftMessageStatus>()
    val status: LiveData<GiftMessageStatus> = mutableStatus

    private val mutableErrorState = MutableLiveData<ErrorState>()
    val errorState: LiveData<ErrorState> = mutableErrorState

    /** Where the saved gift message is kept for the checkout: the session of this checkout. */
    val giftingRepository: ModernCheckoutSessionRepository get() = checkoutSessionRepository

    fun getGiftMessageTitle() = resourceProvider.getString(R.string.str_gift_message)

    fun getGiftMessageHint(): String = resourceProvider.getString(R.string.str_gift_message_hint)

    fun saveGiftMessage(giftMessage: GiftMessageRequest) {
        // Only the current value is read, so a checkout response that has not arrived yet counts
        // as missing and nothing is saved.
        val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value

        if (checkoutResponse == null) {
            mutableErrorState.postValue(ErrorState.NoCheckoutResponseError)
            return
        }

        var errorState: ErrorState? = null

        // Email is checked before name, so when both are bad only EmailError is posted; with a
        // valid email and the name "  ", isBlank treats the spaces as blank and NameError is
        // posted.
        if (!emailUtils.isValidEmail(giftMessage.email)) {
            errorState = ErrorState.EmailError(resourceProvider.getString(R.string.err_str_email_invalid))
        } else if (giftMessage.name.isBlank()) {
            errorState = ErrorState.NameError(resourceProvider.getString(R.string.err_str_enter_your_name))
        }

        errorState?.let {
            mutableErrorState.postValue(it)
            return
        }

        // Unlike postValue, setValue takes effect at once and must run on the main thread, so this
        // method has to be called from it; the line clears any earlier error before the save
        // starts.
        mutableErrorState.value = ErrorState.NoError

        scope.launch {
            when (val result = checkoutRepository.saveGiftMessage(giftMessage)) {
                is ModernCheckoutResponseState.Success -> {
                    // The saved response replaces the session's copy before success is posted.
                    checkoutSessionRepository.updateCheckoutResponse(result.data)
                    mutableStatus.postValue(GiftMessageStatus.SaveMessageSuccess(giftMessage))
                }

                is ModernGiftingMessageState.GiftingMessageError -> {
                    // A server rejection of the message text goes to errorState, not status, so it
                    // arrives through the same stream as the field errors.
                    mutableErrorState.postValue(ErrorState.MessageError(result.errorMessage))
                }

                is ModernCheckoutResponseState.NetworkFailure -> {
                    mutableStatus.postValue(GiftMessageStatus.NetworkError)
                }

                is ModernCheckoutResponseState.Failure, is ModernCheckoutResponseState.SessionExpired -> {
                    // An expired session is reported the same way as any other failure.
                    mutableStatus.postValue(GiftMessageStatus.Failure)
                }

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

    /**
     * Each subclass is one outcome for the screen; the button visibility defaults in EditMessage
     * and AddMessage are swapped between the two.
     */
    sealed class GiftMessageStatus() {
        data class EditMessage(
            val giftMessage: GiftingCheckoutModel,
            val addButtonVisibility: Int = 8,
            val saveButtonVisibility: Int = 0
        ) :
            GiftMessageStatus() {
            override fun toString(): String =
                "EditMessage(giftMessage=$giftMessage, addButtonVisibility=8, saveButtonVisibility=0)"

        }

        data class AddMessage(
            val addButtonVisibility: Int = 0,
            val saveButtonVisibility: Int = 8
        ) : GiftMessageStatus() {
            override fun toString(): String =
                "AddMessage(addButtonVisibility=0, saveButtonVisibility=8)"

        }

        data class SaveMessageSuccess(val giftModel: GiftMessageRequest) :
            GiftMessageStatus() {
            override fun toString(): String = "SaveMessageSuccess(giftModel=$giftModel)"
        }

        object Failure : GiftMessageStatus()
        object NetworkError : GiftMessageStatus()

    }
}
