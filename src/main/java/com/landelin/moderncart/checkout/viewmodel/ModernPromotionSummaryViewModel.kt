/*
 * Removes a promo code from the current checkout and reports the result as text through LiveData.
 * removePromoCode runs the repository call on this class's own IO scope. On success it clears the
 * session's estimated points and stores the new checkout response. On failure it posts a message
 * to errorMessage. onCleared cancels the scope's job.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ModernPromotionSummaryViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: ModernCheckoutRepository,
    private val checkoutSessionRepository: ModernCheckoutSessionRepository
) : BaseViewModel() {

    /**
     * This job is cancelled in onCleared, so any removal launched after that is cancelled before
     * it runs.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)

    private val mutableErrorMessage = MutableLiveData<String>()
    private val mutableSuccessMessage = MutableLiveData<String>()
    internal val mutableIsLoading = MutableLiveData(false)
    internal val mutableStatus = MutableLiveData<Any?>()

    val errorMessage: LiveData<String> = mutableErrorMessage
    val successMessage: LiveData<String> = mutableSuccessMessage
    val isLoading: LiveData<Boolean> = mutableIsLoading
    val status: LiveData<Any?> = mutableStatus
    val appliedPromo = MutableLiveData<Any?>()
    val mutableMessage = MutableLiveData<Any?>()



    fun removePromoCode(promoCode: String) {
        scope.launch {
            // Any state other than the four handled below posts nothing, so observers see no
            // change.
            when (val result = checkoutRepository.removePromoCode(promoCode)) {
                is ModernCheckoutResponseState.Success -> {
                    // Points are reset to null on every successful removal, before the new
                    // response is stored.
                    checkoutSessionRepository.estimatedPoints = null
                    val responseModel = result.data
                    // The success message is the response's checkoutKey, or an empty string when
                    // the key is null; it is posted before the session's checkout response is
                    // updated.
                    mutableSuccessMessage.postValue(responseModel.checkoutKey ?: "")
                    checkoutSessionRepository.setCheckoutResponse(responseModel)
                }

                is ModernCheckoutResponseState.SessionExpired -> {
                    mutableErrorMessage.postValue(result.sessionExpireMessage)

                }

                is ModernCheckoutResponseState.Failure -> {
                    mutableErrorMessage.postValue(result.errorMessage)
                }

                is ModernCheckoutResponseState.NetworkFailure -> {
                    // Network failures post a fixed English message rather than a string resource.
                    mutableErrorMessage.postValue(
                        "No internet connection, kindly check your network strength."
                    )

                }

                else -> {}
            }
        }
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }


}
