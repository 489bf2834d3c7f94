/*
 * Holds the state for the checkout address screen. It exposes the session's billing, contact and
 * delivery flows as LiveData and runs address verification in the background, posting each result
 * to validationState. For billing validation, the new-address flag is taken from the current
 * billing state before the work starts. Delivery validation always verifies a shipping address,
 * and for a signed-in user with an AVS-verified result it saves or updates that address on the
 * account before posting.
 */
package com.landelin.cart.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.checkout.utils.AddressValidationState
import com.landelin.cart.checkout.utils.AddressValidationUtil
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AddressViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    internal val checkoutSessionRepository: CheckoutSessionRepository,
    internal val checkoutSessionUtil: CheckoutSessionUtil,
    internal val resourceProvider: ResourceProvider,
    private val addressValidationUtil: AddressValidationUtil,
    internal val analyticsManager: AnalyticsManager,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    /**
     * The SupervisorJob keeps one failed verification from cancelling the others running in this
     * scope.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + supervisorJob)

    override fun onCleared() {
        // This cancels any launched verifications so they do not keep running after the ViewModel
        // is gone.
        supervisorJob.cancel()
        super.onCleared()
    }

    private val _validationState = MutableLiveData<AddressValidationState>()
    val validationState: LiveData<AddressValidationState> = _validationState

    /**
     * Each view collects a repository flow on the IO dispatcher. Its value stays null until an
     * observer activates it and a value arrives.
     */
    val billingState = checkoutSessionRepository.billingAddressStateView.asLiveData(ioDispatcher)
    val checkoutSummary = checkoutSessionRepository.contactInformationStateView.asLiveData(ioDispatcher)
    val sessionState = checkoutSessionRepository.deliveryAddressStateView.asLiveData(ioDispatcher)

    /**
     * Returns the zip code of the first saved item whose procure zip code is non-empty. It returns
     * "" when savedItems is null or no item has a zip code.
     */
    fun findZipCode(): String {
        val zipcode = checkoutSessionRepository.savedItems?.firstOrNull {
            !it.procure?.zipcode.isNullOrEmpty()
        }?.procure?.zipcode
        return zipcode ?: ""
    }

    /**
     * Only the part of the input before the first hyphen is compared, so "12345-6789" matches a
     * saved "12345".
     */
    fun isZipCodeMatch(zipCode: String): Boolean {
        val savedZipCode = findZipCode()
        return savedZipCode == zipCode.split("-").firstOrNull()
    }

    fun validateBillingAddress(
        type: AddressType,
        country: String,
        aptSuite: String,
        street: String,
        zipCode: String,
        isStreetVerification: Boolean,
    ) {
        // This is read synchronously on the calling thread. A null or any other state counts as
        // not being the delivery address.
        val isDeliveryAddress = when (val state = billingState.value) {
            is BillingAddressState.FullBillingInformation -> state.billingAddress.isDeliveryAddress
            is BillingAddressState.PartialBillingInformation -> state.billingAddress.isDeliveryAddress
            else -> false
        }
        // The add-new-address flag is true only when this is not a street verification and the
        // billing address is also the delivery address. For example, isStreetVerification=false
        // with isDeliveryAddress=true gives true.
        val flag = !isStreetVerification && isDeliveryAddress
        scope.launch {
            val state = addressValidationUtil.verifyAddressWithFlag(
                addressType = type,
                region = country,
                addressLine2 = aptSuite,
                addressLine1 = street,
                zipCode = zipCode,
                isFromAddNewAddressFlow = flag
            )
            _validationState.postValue(state)
        }
    }

    fun validateDeliveryAddress(
        addressId: String,
        name: String,
        country: String,
        aptSuite: String,
        street: String,
        zipCode: String
    ) {
        // Unlike billing, where the caller chooses the type, delivery validation always verifies
        // as SHIPPING.
        val addressType: AddressType = AddressType.SHIPPING
        scope.launch {
            val state = addressValidationUtil.verifyAddress(
                addressType = addressType,
                deliveryName = name,
                region = country,
                addressLine2 = aptSuite,
                addressLine1 = street,
                zipCode = zipCode
            )
            if (state is AddressValidationState.AvsVerified) {
                // Signed-in users also get the verified address saved to their account
                if (authenticationRepository.isAuthenticated()) {
                    // The name is split on single whitespace characters. "Mary Ann Lee" gives Mary
                    // and Lee and drops the middle part, and a one-word name fills both fields.
                    val nameParts = name.split("\\s".toRegex())
                    // The request is built from the AVS-corrected address, not from the entered
                    // fields. Any missing part becomes "".
                    val request = AddressRequestDTO(
                        firstName = nameParts.firstOrNull() ?: "",
                        lastName = nameParts.lastOrNull() ?: "",
                        addressLine1 = state.avsAddress?.addressLineOne ?: "",
                        addressLine2 = state.avsAddress?.aptSuite ?: "",
                        city = state.avsAddress?.city ?: "",
                        state = state.avsAddress?.state ?: "",
                        zip = state.avsAddress?.zipCode ?: "",
                        country = state.avsAddress?.country ?: ""
                    )
                    // An empty addressId creates a new address; otherwise the existing one is
                    // updated.
                    if (addressId.isEmpty()) {
                        athleteManagementRepository.saveAddress(
                            requestDTO = request, isCheckout = true
                        )
                    } else {
                        athleteManagementRepository.updateAddress(
                            addressId = addressId, request = request, isCheckout = true
                        )
                    }
                }
            }
            // The result is posted for every outcome, after any account save or update has
            // returned.
            _validationState.postValue(state)
        }
    }
}
