/*
 * Removes a promo code from the current order and fetches a promo's description, publishing the
 * results through four LiveData streams. Both calls read the checkout session repository for the
 * order id or the checkout key and run the repository call on an IO coroutine. A successful
 * removal replaces the session's checkout response and drops its estimated points.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.checkout.model.domain.DeletePromoState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The promotions applied to the classic checkout (the promo sheet): removes one and reads a promo's
 * long description.
 */
class PromotionSummaryViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository
) : BaseViewModel() {

    /**
     * The IO dispatcher runs the repository calls; the job and exception handler come from
     * BaseViewModel.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    private val mutableErrorMessage = MutableLiveData<String>()
    private val mutableSuccessMessage = MutableLiveData<String>()
    /**
     * Starts as false, so an observer sees "not loading" before any removal.
     */
    private val mutableIsLoading = MutableLiveData(false)
    private val mutablePromoDescription = MutableLiveData<String>()

    val errorMessage: LiveData<String> = mutableErrorMessage
    val successMessage: LiveData<String> = mutableSuccessMessage
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val promoDescription: LiveData<String> = mutablePromoDescription

    fun removePromoCode(promoCode: String) {
        // postValue() works from any thread. The flag goes true before the coroutine starts and is
        // set back to false after either outcome.
        mutableIsLoading.postValue(true)
        scope.launch {
            // The order id is read when the coroutine runs, not when removePromoCode() is called.
            when (val result = checkoutRepository.deletePromo(checkoutSessionRepository.orderId.value, promoCode)) {
                is DeletePromoState.Success -> {
                    // Points estimated with the promo no longer hold.
                    checkoutSessionRepository.estimatedPoints = null
                    withContext(Dispatchers.Main) {
                        checkoutSessionRepository.setCheckoutResponse(result.checkoutResponse)
                    }
                    // Posts the removed promo code itself, not display text.
                    mutableSuccessMessage.postValue(promoCode)
                }
                else -> mutableErrorMessage.postValue(result.message)
            }
            mutableIsLoading.postValue(false)
        }
    }

    fun getPromoDescription(promoId: String) {
        scope.launch {
            // The checkout key is null when the session has no checkout response yet. postValue()
            // may drop intermediate emissions, so observers are only sure to see the last
            // description.
            checkoutRepository.getPromoDescription(promoId, checkoutSessionRepository.checkoutResponseView.value?.checkoutKey)
                .collect { mutablePromoDescription.postValue(it) }
        }
    }
}
