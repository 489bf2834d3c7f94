/*
 * Validates the alternate pickup person's form, then saves or deletes that person through the
 * checkout repository on the IO dispatcher. Form problems go to validationStatus. Each request
 * raises loadingState. When the repository answers, a success first replaces the session's
 * checkout response on the main thread; then loadingState drops and the result is posted.
 * hasProxyPickUp and proxyPickUp read that session response.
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
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The alternate pickup person of the classic checkout: checks the form, saves or removes the person.
 */
class ProxyPickUpViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
    private val emailUtils: EmailUtils,
    private val checkoutSessionRepository: CheckoutSessionRepository
) : BaseViewModel() {

    /**
     * Coroutines launched by run use the injected dispatcher together with the job and exception
     * handler supplied by BaseViewModel.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob() + coroutineExceptionHandler)

    /**
     * Starts at false, so observers see no spinner before any request.
     */
    private val _loadingState = MutableLiveData(false)
    private val _validationStatus = MutableLiveData<ProxyPickUpStatus>()
    private val _proxyPickUpResult = MutableLiveData<CheckoutResponseState>()
    val loadingState: LiveData<Boolean> = _loadingState
    val validationStatus: LiveData<ProxyPickUpStatus> = _validationStatus
    val proxyPickUpResult: LiveData<CheckoutResponseState> = _proxyPickUpResult

    /** The first problem of the form goes to [validationStatus]; a valid form is saved. */
    fun submitContactInformation(contactInformation: ContactInformationModel) {
        // Checks run in a fixed order and only the first failure is reported. A blank first name
        // plus a bad email yields FirstNameError alone. isBlank also rejects whitespace-only input
        // such as three spaces.
        val problem = when {
            contactInformation.firstName.isBlank() ->
                ProxyPickUpStatus.FirstNameError(resourceProvider.getString(R.string.validation_firstname))
            contactInformation.lastName.isBlank() ->
                ProxyPickUpStatus.LastNameError(resourceProvider.getString(R.string.validation_lastname))
            !emailUtils.isEmailValid(contactInformation.email) ->
                ProxyPickUpStatus.EmailError(resourceProvider.getString(R.string.validation_email))
            else -> null
        }
        if (problem != null) {
            _validationStatus.postValue(problem)
            return
        }
        // Success is posted before the request is sent. The request carries trimmed values, so "
        // Ana " goes out as "Ana".
        _validationStatus.postValue(ProxyPickUpStatus.Success)
        run(ProxyPickUpRequest(contactInformation.firstName.trim(), contactInformation.lastName.trim(), contactInformation.email.trim()))
    }

    /**
     * A null request is how run selects the delete call instead of update.
     */
    fun deleteProxyPickUp() = run(null)

    private fun run(request: ProxyPickUpRequest?) {
        _loadingState.postValue(true)
        scope.launch {
            val result = if (request == null) checkoutRepository.deleteProxyPickUp() else checkoutRepository.updateProxyPickUp(request)
            if (result is CheckoutResponseState.Success) {
                // Runs on the main dispatcher and completes before the result is posted. An
                // observer of proxyPickUpResult that calls hasProxyPickUp therefore already sees
                // the new data. Failed states leave the session as it was.
                withContext(Dispatchers.Main) { checkoutSessionRepository.setCheckoutResponse(result.checkoutResponse) }
            }
            _loadingState.postValue(false)
            _proxyPickUpResult.postValue(result)
        }
    }

    /** True when the session's checkout names a pickup person. */
    fun hasProxyPickUp(): Boolean =
        checkoutSessionRepository.checkoutResponseView.value?.proxyPickup?.firstName?.isNotBlank() == true

    /**
     * Returns null when the session has no checkout response yet, or when that response names no
     * pickup person.
     */
    fun proxyPickUp(): ProxyPickUpRequest? = checkoutSessionRepository.checkoutResponseView.value?.proxyPickup

    sealed class ProxyPickUpStatus {
        data class FirstNameError(val message: String) : ProxyPickUpStatus()
        data class LastNameError(val message: String) : ProxyPickUpStatus()
        data class EmailError(val message: String) : ProxyPickUpStatus()
        object Success : ProxyPickUpStatus()
    }
}
