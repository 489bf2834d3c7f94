/*
 * Checks a gift-card number and PIN locally, then applies the card through CheckoutRepository on
 * the injected IO dispatcher. A local failure sets status to GiftCardError or PinError and sends
 * nothing. Otherwise status becomes Success, loading turns true and the request runs in this view
 * model's own scope. A successful response is stored in CheckoutSessionRepository on the main
 * thread before successMessage is posted, and every server outcome ends with loading posted as
 * false.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.constants.PageNames
import com.landelin.cart.R
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Puts a gift card on the classic checkout. The number and PIN are checked here first
 * ([status]); the server's verdict comes through [successMessage] or [error].
 */
class AddGiftCardViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * The scope joins the IO dispatcher with createJob() and coroutineExceptionHandler, so the
     * coroutine body posts LiveData values instead of setting them.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    private val mutableLoading = MutableLiveData(false)
    private val mutableStatus = MutableLiveData<PromoInfoStatus>()
    private val mutableError = MutableLiveData<String>()
    private val mutableSuccessMessage = MutableLiveData<String>()

    val loading: LiveData<Boolean> = mutableLoading
    val status: LiveData<PromoInfoStatus> = mutableStatus
    val error: LiveData<String> = mutableError
    val successMessage: LiveData<String> = mutableSuccessMessage

    fun applyGiftCard(cardNumber: String, pin: String) {
        // Worked example: "1234 5678-9012 3456" filters to 16 digits and passes, while 15 or 20
        // digits fail; non-digit characters are dropped, not rejected.
        val number = cardNumber.filter { it.isDigit() }
        // The number is checked before the PIN, so only one error shows.
        if (number.length !in GIFT_CARD_LENGTH) {
            mutableStatus.value = PromoInfoStatus.GiftCardError(resourceProvider.getString(R.string.gift_card_number_error))
            return
        }
        // The PIN is only trimmed: " 12 4" trims to "12 4", which has length 4 but is not all
        // digits, so it fails, while "0042" passes.
        if (pin.trim().length != PIN_LENGTH || !pin.trim().all { it.isDigit() }) {
            mutableStatus.value = PromoInfoStatus.PinError(resourceProvider.getString(R.string.gift_card_pin_error))
            return
        }
        mutableStatus.value = PromoInfoStatus.Success
        mutableLoading.value = true
        scope.launch {
            val result = checkoutRepository.applyGiftCard(number, pin.trim())
            // The analytics event goes out before the result is handled, carrying "true" only for
            // Success.
            analyticsManager.trackStateWithData(
                PageNames.Checkout.key,
                hashMapOf<String, Any>("GiftCardApplied" to (result is CheckoutResponseState.Success).toString())
            )
            when (result) {
                is CheckoutResponseState.Success -> {
                    // The session update finishes on the main thread before the success message is
                    // posted.
                    withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(result.checkoutResponse) }
                    // Only the last four digits go into the message; for example, a number ending
                    // in 3456 formats gift_card_applied with "3456".
                    mutableSuccessMessage.postValue(resourceProvider.getFormattedString(R.string.gift_card_applied, number.takeLast(4)))
                }
                is CheckoutResponseState.Failure -> mutableError.postValue(result.message)
                is CheckoutResponseState.SessionExpired -> mutableError.postValue(result.message ?: resourceProvider.getString(R.string.checkout_error_message))
                is CheckoutResponseState.NetworkFailure -> mutableError.postValue(resourceProvider.getString(R.string.checkout_no_network_message))
            }
            mutableLoading.postValue(false)
        }
    }

    companion object {
        /**
         * Both bounds are inclusive, so 16 and 19 digits are accepted.
         */
        val GIFT_CARD_LENGTH = 16..19
        const val PIN_LENGTH = 4
    }
}
