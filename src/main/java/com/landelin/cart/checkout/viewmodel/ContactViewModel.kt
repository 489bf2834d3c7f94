/*
 * Saves the shopper's contact details into the checkout session and applies the score card
 * remotely only when it has changed. If the entered score card equals the one the cart holds, the
 * session is updated at once on the calling thread. Otherwise the score card is applied in a
 * coroutine on the IO dispatcher, and the session is updated with the number the response returns.
 * A success stores the contact, sets progress to 2 and sets successResult; a failure sets
 * errorResult.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.checkout.model.domain.CheckoutResponseState
import com.landelin.repositories.checkout.repository.CheckoutRepository
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.reusuableui.utils.ContactInfoStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val checkoutSessionUtil: CheckoutSessionUtil,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Work launched here runs on the injected IO dispatcher, so results are published with
     * postValue.
     */
    private val scope = CoroutineScope(ioDispatcher + createJob())

    private val _statusState = MutableLiveData<ContactInfoStatus>()

    private val _errorMessage = MutableLiveData<String>()

    /**
     * It starts as false and is only ever set to true, so once set it stays true.
     */
    private val _success = MutableLiveData(false)

    val successResult = _success

    val errorResult = _errorMessage

    fun updateContactDetail(contactInformation: ContactInformationModel) {
        val firstName = contactInformation.firstName
        val lastName = contactInformation.lastName
        val emailAddress = contactInformation.email
        val phoneNumber = contactInformation.phoneNumber
        val scoreCardNumber = contactInformation.scoreCard
        // This is posted up front, whichever branch follows and however the remote call ends.
        _statusState.postValue(ContactInfoStatus.Success.SUCCESS)
        // The score card only has to be applied remotely when it differs from the current one
        // (the one the checkout holds; "" when it holds none).
        if (scoreCardNumber == checkoutSessionRepository.cartModel.value?.scoreCard?.number.orEmpty()) {
            _success.postValue(true)
            // The same values as the input, rebuilt into a new model that shadows the parameter.
            val contactInformation = ContactInformationModel(
                firstName, lastName, emailAddress, phoneNumber, scoreCardNumber
            )
            // saveFullyValid = false: the checkout recomputes Continue for the contact the shopper saved.
            checkoutSessionRepository.updateContactInformation(
                contactInformation = contactInformation, saveFullyValid = false
            )
            // Progress is set after the contact information is stored, and the same happens in the
            // remote success path.
            checkoutSessionRepository.setProgress(
                value = 2
            )
        } else {
            // For example, if the cart holds no score card and the shopper enters "12345", then
            // "12345" is not equal to "", so this remote path runs.
            scope.launch {
                when (val state = checkoutRepository.applyScoreCard(
                    applyScorecard = scoreCardNumber
                )) {
                    is CheckoutResponseState.Success -> {
                        _success.postValue(true)
                        // The stored score card is the number from the response ("" when it has
                        // none), not the number that was entered.
                        val contactInformation = ContactInformationModel(
                            firstName = firstName,
                            lastName = lastName,
                            email = emailAddress,
                            phoneNumber = phoneNumber,
                            scoreCard = state.response.scoreCard?.number ?: ""
                        )
                        checkoutSessionRepository.updateContactInformation(
                            contactInformation = contactInformation, saveFullyValid = false
                        )
                        checkoutSessionRepository.setProgress(
                            value = 2
                        )
                    }
                    is CheckoutResponseState.NetworkFailure -> {
                        // On every failure only the message is posted. _success and the session's
                        // contact information are left unchanged. A network failure carries no text.
                        _errorMessage.postValue("")
                    }
                    is CheckoutResponseState.Failure -> {
                        // Failure and SessionExpired both post the state's own message as the
                        // error.
                        _errorMessage.postValue(state.message)
                    }
                    is CheckoutResponseState.SessionExpired -> {
                        _errorMessage.postValue(state.message)
                    }
                }
            }
        }
    }
}
