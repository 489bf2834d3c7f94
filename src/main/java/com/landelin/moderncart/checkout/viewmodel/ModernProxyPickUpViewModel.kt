/*
 * Checks a proxy pick-up contact's first name, last name and email, then saves it through the
 * checkout repository; it can also delete the stored proxy. A submit call checks the fields in
 * order and posts either one field error or Success to the validation stream. The save is launched
 * only after Success. Saves and deletes both post their repository result to the same result
 * stream. hasProxyPickUp reads the session's latest checkout response directly and launches no
 * work.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.moderncart.R
import com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernProxyPickUpResponseStatus
import com.landelin.repositories.moderncheckout.repository.ModernCheckoutRepository
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModernProxyPickUpViewModel @Inject constructor(
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        private val checkoutRepository: ModernCheckoutRepository,
        internal val resourceProvider: ResourceProvider,
        private val emailUtils: EmailUtils,
        private val checkoutSessionRepository: ModernCheckoutSessionRepository
) : BaseViewModel() {
    /**
     * Joins the injected dispatcher with the base class's context; every launch below runs in this
     * scope.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    private val _loadingState = MutableLiveData(false)
    private val _validationStatus = MutableLiveData<ModernProxyPickUpStatus>()
    private val _proxyPickUpResult = MutableLiveData<ModernProxyPickUpResponseStatus>()
    val loadingState: LiveData<Boolean> = _loadingState
    val validationStatus: LiveData<ModernProxyPickUpStatus> = _validationStatus
    val proxyPickUpResult: LiveData<ModernProxyPickUpResponseStatus> = _proxyPickUpResult
    /** The sheet's names: it posts the save button's enabled flag to isLoading and reads loadingState. */
    val isLoading: MutableLiveData<Boolean> get() = _loadingState
    /**
     * Alias of validationStatus; both read the same private stream.
     */
    val validationStatusLiveData: LiveData<ModernProxyPickUpStatus> get() = validationStatus
    /**
     * Alias of proxyPickUpResult, which carries the results of both saves and deletes.
     */
    val getProxyPickUpResult: LiveData<ModernProxyPickUpResponseStatus> get() = proxyPickUpResult

    fun saveProxyPickUp(contactInformation: ContactInformationModel) = submitContactInformation(contactInformation)

    /**
     * Fields are checked in order and only the first failure is posted. For example, an empty
     * first name together with a bad email yields only FirstNameError. A name made only of spaces
     * passes, since only isEmpty is tested.
     */
    fun submitContactInformation(contactInformation: ContactInformationModel) {
        if (contactInformation.firstName.isEmpty()) {
            _validationStatus.postValue(
                    ModernProxyPickUpStatus.FirstNameError(resourceProvider.getString(R.string.validation_firstname)))
            return
        } else if (contactInformation.lastName.isEmpty()) {
            _validationStatus.postValue(
                    ModernProxyPickUpStatus.LastNameError(resourceProvider.getString(R.string.validation_lastname)))
            return
        } else if (!emailUtils.isEmailValid(contactInformation.email)) {
            _validationStatus.postValue(
                    ModernProxyPickUpStatus.EmailError(resourceProvider.getString(R.string.validation_email)))
            return
        }

        // Success is posted before the save is launched, so observers get it without waiting for
        // the repository.
        _validationStatus.postValue(ModernProxyPickUpStatus.Success)
        updateProxyPickUp(contactInformation)
    }

    private fun updateProxyPickUp(contactInformation: ContactInformationModel) {
        scope.launch {
            val requestBody = ProxyPickUpRequest(
                firstName = contactInformation.firstName,
                lastName = contactInformation.lastName,
                email = contactInformation.email
            )
            val request = checkoutRepository.updateProxyPickUp(requestBody)
            // postValue may be called from any thread. If several values are posted before the
            // main thread dispatches them, observers get only the latest.
            _proxyPickUpResult.postValue(request)
        }
    }

    fun deleteProxyPickUp() {
        scope.launch {
            val response = checkoutRepository.deleteProxyPickUp()
            _proxyPickUpResult.postValue(response)
        }
    }

    /**
     * Returns true only when the session's current checkout response exists and has a proxy whose
     * first name holds a non-whitespace character. A response not yet loaded gives false.
     */
    fun hasProxyPickUp(): Boolean {
        val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value
        if (checkoutResponse != null) {
            val proxyPickUp = checkoutResponse.proxyPickUp
            if (proxyPickUp != null && proxyPickUp.firstName.isNotBlank()) {
                return true
            }
        }
        return false
    }
}
