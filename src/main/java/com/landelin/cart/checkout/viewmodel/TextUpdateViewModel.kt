/*
 * Normalizes and checks a typed phone number, then signs it up for text updates of the session's
 * order through the external-comms repository on the IO dispatcher. Validation effects are set on
 * viewEffect at once on the calling thread; the network outcome is posted later. On success, the
 * session's same-day status is replaced with a HasData value built locally from the request, not
 * from the repository's answer.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.cart.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.repository.ExternalCommsRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The text-order-update sheet: checks the typed phone number and signs it up for SMS updates of the
 * current checkout's order. The outcome comes back through [viewEffect].
 */
class TextUpdateViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val externalCommsRepository: ExternalCommsRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val resourceProvider: ResourceProvider,
    val phoneNumberValidator: PhoneUtils
) : BaseViewModel() {

    /**
     * Launched work uses the injected dispatcher with BaseViewModel's job and exception handler.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    val mutableViewEffect = MutableLiveData<TextUpdateViewEffect>()
    val viewEffect: LiveData<TextUpdateViewEffect> = mutableViewEffect

    /**
     * Validates [phone] and, when it is a valid number, asks for text updates of the order. On
     * success the session's same-day status holds the number, so the checkout shows it opted in.
     */
    fun updateTextOrder(phone: String) {
        val formatted = phoneNumberValidator.normalizePhone(phone)
        if (phoneNumberValidator.isInvalid(formatted)) {
            // Uses value, not postValue, so updateTextOrder must be called on the main thread,
            // because LiveData throws otherwise. An invalid number stops here and no request is
            // sent.
            mutableViewEffect.value =
                TextUpdateViewEffect.PhoneValidationFailed(resourceProvider.getString(R.string.error_invalid_phone_number))
            return
        }
        mutableViewEffect.value = TextUpdateViewEffect.PhoneValidationSuccess
        scope.launch {
            // Read when the coroutine runs, not when updateTextOrder was called.
            val orderNumber = checkoutSessionRepository.orderId.value
            val request = TextUpdateRequest(orderNumber = orderNumber, phone = formatted, alertType = TEXT_ALERT_TYPE)
            when (externalCommsRepository.updateTextOrderStatus(request)) {
                is TextUpdateRequestState.UpdateSuccess -> {
                    // orderId in the stored response is the order number parsed as an Int, or null
                    // when it is not numeric. For example, "10482" gives 10482 and "W-10482" gives
                    // null.
                    checkoutSessionRepository.setSameDayDeliveryStatus(
                        CheckoutSessionRepository.SameDayDeliveryTextOrderStatus.HasData(
                            TextUpdateResponse(phone = formatted, status = 1, orderId = orderNumber.toIntOrNull())
                        )
                    )
                    // postValue, because this runs on the IO dispatcher.
                    mutableViewEffect.postValue(TextUpdateViewEffect.UpdateSuccess)
                }

                else -> mutableViewEffect.postValue(TextUpdateViewEffect.UpdateFailed)
            }
        }
    }

    /**
     * updateTextOrder emits one of the two validation effects first. Only after
     * PhoneValidationSuccess does it emit UpdateSuccess or UpdateFailed, and any repository state
     * other than UpdateSuccess counts as UpdateFailed.
     */
    sealed interface TextUpdateViewEffect {
        object ValidPhone : TextUpdateViewEffect
        object InValidPhone : TextUpdateViewEffect
        data class PhoneValidationFailed(val message: String) : TextUpdateViewEffect
        object PhoneValidationSuccess : TextUpdateViewEffect
        object UpdateSuccess : TextUpdateViewEffect
        object UpdateFailed : TextUpdateViewEffect
    }

    companion object {
        /** Alert type of the order-status text messages. */
        const val TEXT_ALERT_TYPE = 1
    }
}
