/*
 * Checks and applies a promo code against the checkout held in CheckoutSessionRepository. A blank
 * code is turned away at once with a localized message on status. Any other code flips status to
 * Success and turns loading on, then a coroutine on the IO dispatcher sends the trimmed code for
 * the session's order id. The result is tracked, a successful checkout replaces the session's
 * response on the main thread, and the message lands before loading goes off.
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
import com.landelin.repositories.checkout.model.domain.ApplyPromoResponseState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Applies a promo code typed in the promo-code sheet to the classic checkout. The local check goes
 * to [status]; the server's verdict to [successMessage] or [error].
 */
class AddPromoCodeViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Every launch runs on the injected dispatcher, which is why each LiveData below is written
     * with postValue rather than setValue.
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

    fun applyPromoCode(code: String) {
        // A blank code is refused here, without asking the server, and tracked as a site error.
        if (code.isBlank()) {
            val errorMessage = resourceProvider.getString(R.string.ex_promo_code_error)
            mutableStatus.postValue(PromoInfoStatus.PromoCodeError(errorMessage))
            analyticsManager.trackActionWithData("SiteError", hashMapOf<String, Any?>("ErrorMessage" to errorMessage))
            return
        }
        // Success here means only that the local check passed; the server's answer comes later
        // through successMessage or error.
        mutableStatus.postValue(PromoInfoStatus.Success)
        mutableLoading.postValue(true)
        scope.launch {
            val response = checkoutRepository.applyPromo(
                cartId = checkoutSessionRepository.orderId.value,
                promo = code.trim()
            )
            val isPromoCodeGood = response is ApplyPromoResponseState.Success
            // The tracked code is the raw input, spaces included, while the server gets
            // code.trim(): input " SAVE " is sent as "SAVE" but logged with its spaces.
            analyticsManager.trackStateWithData(
                PageNames.Checkout.key,
                hashMapOf<String, Any>("ExplicitPromoID" to "Success: $isPromoCodeGood  Code: $code")
            )
            if (response is ApplyPromoResponseState.Success) {
                // Points estimated for the old total no longer hold.
                checkoutSessionRepository.estimatedPoints = null
                // The coroutine waits for the session update on the main thread, so successMessage
                // is posted only after the new checkout is in place.
                withContext(Dispatchers.Main) {
                    checkoutSessionRepository.setCheckoutResponse(response.checkoutResponse)
                }
                mutableSuccessMessage.postValue(response.message)
            } else {
                mutableError.postValue(response.message)
            }
            // loading is cleared after both branches; if applyPromo throws instead, this line is
            // not reached and loading keeps its true value.
            mutableLoading.postValue(false)
        }
    }
}
