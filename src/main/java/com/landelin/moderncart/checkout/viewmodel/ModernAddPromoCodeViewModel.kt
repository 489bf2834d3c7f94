/*
 * Validates and submits a promo code for checkout, and reports the outcome through the status,
 * error and successMessage LiveData. A blank code is rejected locally with a localized error
 * status and a "SiteError" analytics event, and the repository is never called. A non-blank code
 * sets status to Success and launches the repository call on the injected IO dispatcher. The
 * result is logged as analytics state; on success the session repository receives the new checkout
 * response, and known failures are posted as an error message. The coroutine scope is bound to a
 * SupervisorJob that onCleared cancels, which stops any request still in flight.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.analytics.constants.PageNames
import com.landelin.cart.checkout.utils.PromoInfoStatus
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.R
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ModernAddPromoCodeViewModel @Inject constructor(
  @IoDispatcher ioDispatcher: CoroutineDispatcher,
  private val checkoutRepository: ModernCheckoutRepository,
  private val checkoutSessionRepository: ModernCheckoutSessionRepository,
  private val resourceProvider: ResourceProvider,
  private val analyticsManager: AnalyticsManager? = null
) : BaseViewModel() {

  /**
   * A SupervisorJob keeps one failed launch from cancelling the scope, so later applyPromoCode
   * calls can still start.
   */
  private val job = SupervisorJob()
  private val scope = CoroutineScope(ioDispatcher + job)

  /**
   * Cancelling the job before super.onCleared stops any pending repository call, so it cannot post
   * to LiveData after the view model is gone.
   */
  override fun onCleared() {
    job.cancel()
    super.onCleared()
  }

  internal val mutableLoading = MutableLiveData(false)

  private val mutableStatus = MutableLiveData<PromoInfoStatus>()

  private val mutableError = MutableLiveData<String>()

  private val mutableSuccessMessage = MutableLiveData<String>()

  val loading: LiveData<Boolean> = mutableLoading
  val status: LiveData<PromoInfoStatus> = mutableStatus
  val error: LiveData<String> = mutableError
  val successMessage: LiveData<String> = mutableSuccessMessage

  /**
   * The result arrives asynchronously: callers observe status for the local check and error or
   * successMessage for the server outcome.
   */
  fun applyPromoCode(code: String) {
    // isBlank rejects both "" and whitespace-only input such as "   ".
    if (code.isBlank()) {
      val errorMessage = resourceProvider.getString(R.string.ex_promo_code_error)
      mutableStatus.postValue(PromoInfoStatus.PromoCodeError(errorMessage))

      val errorLog: HashMap<String, String?> =
        hashMapOf("ErrorMessage" to errorMessage)
      // analyticsManager defaults to null, so tracking is skipped when none is injected.
      analyticsManager?.trackActionWithData(
        "SiteError", errorLog
      )
      return
    }

    mutableStatus.postValue(PromoInfoStatus.Success)

    // The work runs on the IO dispatcher, which is why every update inside uses postValue rather
    // than setting the value directly.
    scope.launch {
      val response = checkoutRepository.applyPromoCode(code)

      // Every other response state, including ones not named below, counts as a failure.
      val isPromoCodeGood = (response is ModernCheckoutResponseState.Success)

      val successLog: HashMap<String, String?>
      if (isPromoCodeGood) {
        // For example, the code SAVE10 logs "Success: true  Code: SAVE10". mapValues replaces null
        // values with "" because the tracking call takes non-null strings.
        successLog = hashMapOf<String, String?>("ExplicitPromoID" to "Success: $isPromoCodeGood  Code: $code")
        analyticsManager?.trackStateWithData(
          PageNames.Checkout.key, successLog.mapValues { it.value ?: "" }
        )

        // The cast holds because isPromoCodeGood already checked the type.
        val successResponse = response as ModernCheckoutResponseState.Success

        checkoutSessionRepository.estimatedPoints = null
        // A null server message is posted as an empty string, so observers still get an emission.
        mutableSuccessMessage.postValue(successResponse.data.message ?: "")
        checkoutSessionRepository.updateCheckoutResponse(successResponse.data)
        checkoutSessionRepository.setItemCount(7)
      } else {
        successLog = hashMapOf<String, String?>("ExplicitPromoID" to "Success: $isPromoCodeGood  Code: $code")
        analyticsManager?.trackStateWithData(
          PageNames.Checkout.key, successLog.mapValues { it.value ?: "" }
        )

        // Response states not listed here fall through without posting an error.
        when (response) {
          is ModernCheckoutResponseState.SessionExpired -> {
            mutableError.postValue(response.sessionExpireMessage)
          }

          is ModernCheckoutResponseState.Failure -> {
            mutableError.postValue(response.errorMessage)
          }

          is ModernCheckoutResponseState.NetworkFailure -> {
            mutableError.postValue("No internet connection, kindly check your network strength.")
          }

          else -> {}
        }
      }
    }
  }
}
