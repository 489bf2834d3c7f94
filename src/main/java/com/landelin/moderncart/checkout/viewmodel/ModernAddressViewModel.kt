/*
 * Backs the checkout address form: it picks the form title, tracks the same-as-shipping choice,
 * and sends typed billing or delivery addresses to the address validation utility on a background
 * scope. Address state comes from the checkout session repository as LiveData. Each validation
 * outcome is posted to validationState for the screen to observe. For a signed-in user, a verified
 * delivery address is first added to or updated on their account, and only then is the outcome
 * posted. Pending validations stop when the ViewModel is cleared, because they run under its own
 * supervisor job rather than viewModelScope.
 */
package com.landelin.moderncart.checkout.viewmodel

import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.checkout.model.domain.AddressEntryState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.moderncart.R
import com.landelin.moderncart.checkout.utils.ModernAddressValidationState
import com.landelin.moderncart.checkout.utils.ModernAddressValidationUtil
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.reusuableui.model.AddressInfoModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * ioDispatcher is not kept as a field; it is used only to build the scope and to convert the
 * repository flows to LiveData.
 */
class ModernAddressViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val checkoutSessionRepository: ModernCheckoutSessionRepository,
    val checkoutSessionUtil: ModernCheckoutSessionUtil,
    internal val resourceProvider: ResourceProvider,
    private val addressValidationUtil: ModernAddressValidationUtil,
    val analyticsManager: AnalyticsManager,
    private val athleteManagementRepository: AthleteManagementRepository,
    internal val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    private val supervisorJob = SupervisorJob()
    /**
     * The SupervisorJob keeps one failed validation from cancelling the scope, so later
     * validations can still launch.
     */
    private val scope = CoroutineScope(ioDispatcher + supervisorJob)

    /**
     * Validation ------------------------------------------------------------------------------------------
     */
    private val mutableValidationState = MutableLiveData<ModernAddressValidationState>()
    val validationState = mutableValidationState

    /**
     * Address States ------------------------------------------------------------------------------------------
     */
    val billingState = checkoutSessionRepository.billingAddressStateFlow.asLiveData(ioDispatcher)
    /**
     * asLiveData collects only while observed, so deliveryState.value stays null until a view
     * observes it, and validateDeliveryAddress then treats the address as not editable.
     */
    val deliveryState = checkoutSessionRepository.deliveryAddressStateFlow.asLiveData(ioDispatcher)

    /**
     * Any non-null entry state, whatever its value, selects the delivery title; null selects the
     * billing title.
     */
    fun getAddressTitle(): String {
        return if (checkoutSessionRepository.addressEntryState != null) {
            resourceProvider.getString(R.string.delivery_address)
        } else {
            resourceProvider.getString(R.string.billing_address)
        }
    }

    /** How the shopper reached the address form; null when it was opened from the checkout itself. */
    val addressEntryState: AddressEntryState?
        get() = checkoutSessionRepository.addressEntryState

    /** The "same as shipping" choice made on the delivery sheet, null until the shopper changes it. */
    private var sameAsShippingChoice: Boolean? = null

    /**
     * Whether the delivery address is also the billing address: the shopper's choice on the sheet,
     * otherwise what the saved billing address says.
     */
    val isSameAsShipping: Boolean
        get() = sameAsShippingChoice ?: when (val billing = checkoutSessionRepository.billingAddressStateFlow.value) {
            is BillingAddressState.FullBillingInformation -> billing.billingAddress.isDeliveryAddress
            is BillingAddressState.PartialBillingInformation -> billing.billingAddress.isDeliveryAddress
            else -> false
        }

    /**
     * Once set, this choice wins over the saved billing flag in isSameAsShipping for the rest of
     * this ViewModel's life; nothing here resets it to null.
     */
    fun checkSameAsShipping(isChecked: Boolean) {
        sameAsShippingChoice = isChecked
    }

    /**
     * Takes the first order summary whose procure zip code is non-empty: zips null, "" and "97005"
     * give "97005". No summaries, or no such zip, gives an empty string.
     */
    fun getCartZipcode(): String {
        return checkoutSessionRepository.orderSummaries?.find { (it.procure?.zipcode?.length ?: 0) > 0 }?.procure?.zipcode ?: ""
    }

    /**
     * Launches on the IO scope and returns at once; the outcome arrives later through
     * validationState.
     */
    fun validateBillingAddress(addressInfo: AddressInfoModel) {
        scope.launch {
            // The address service checks the lines, zip code and country; the name rides along.
            val addressValidationState = addressValidationUtil.verifyAddress(
                type = AddressType.BILLING,
                firstName = addressInfo.firstName,
                lastName = addressInfo.lastName,
                country = addressCountry(),
                zipCode = addressInfo.zipCode,
                address1 = addressInfo.street,
                address2 = addressInfo.apt.orEmpty()
            )

            // postValue is used because this runs off the main thread; if two results post before
            // the main thread runs, observers see only the last one.
            mutableValidationState.postValue(addressValidationState)
        }
    }

    fun validateDeliveryAddress(addressId: String, type: AddressType, addressInfo: AddressInfoModel, editing: Boolean) {
        // Reads whether the current delivery state is editable; any other state, including null,
        // counts as not editable.
        val deliveryAddress = when (val value = deliveryState.value) {
            is DeliveryAddressState.FullDeliveryInformation -> {
                value.isEditable
            }
            is DeliveryAddressState.PartialDeliveryInformation -> {
                value.isEditable
            }
            else -> false
        }

        scope.launch {
            // The flag is true only when the shopper is not editing and the delivery state is
            // editable. For example, editing=false with isEditable=true gives true, while
            // editing=true always gives false.
            val addressValidationState = addressValidationUtil.verifyAddressWithFlag(
                type = type,
                firstName = addressInfo.firstName,
                lastName = addressInfo.lastName,
                country = addressCountry(),
                zipCode = addressInfo.zipCode,
                address1 = addressInfo.street,
                address2 = addressInfo.apt.orEmpty(),
                flag = !editing && deliveryAddress
            )

            // Only an AVS-verified result saves anything; the saved fields come from the address
            // the service returned, each defaulting to an empty string.
            if (addressValidationState is ModernAddressValidationState.AvsVerified) {
                val deliveryName = "${addressInfo.firstName} ${addressInfo.lastName}"

                // Only signed-in users get the verified address saved to their account
                if (authenticationRepository.isLoggedIn()) {
                    // Names are saved as the shopper typed them. An empty last name gives
                    // last "".
                    val deliveryRequest = AddressRequestDTO(
                        firstName = addressInfo.firstName.orEmpty(),
                        lastName = addressInfo.lastName.orEmpty(),
                        addressLine1 = addressValidationState.address?.addressLineOne ?: "",
                        addressLine2 = addressValidationState.address?.aptSuite ?: "",
                        city = addressValidationState.address?.city ?: "",
                        state = addressValidationState.address?.state ?: "",
                        zip = addressValidationState.address?.zipCode ?: "",
                        country = addressValidationState.address?.country ?: ""
                    )

                    // An empty addressId means the address has no stored id yet, so it is added;
                    // any other id updates that address.
                    if (addressId.isEmpty()) {
                        athleteManagementRepository.addAddress(addressRequest = deliveryRequest, atCheckout = true)
                    } else {
                        athleteManagementRepository.updateAddress(id = addressId, addressRequest = deliveryRequest, atCheckout = true)
                    }
                }
            }

            // Every outcome is posted, verified or not, after any account save call in this
            // coroutine has returned.
            mutableValidationState.postValue(addressValidationState)
        }
    }

    /** The country an address typed here is checked in: the one of the checkout's addresses (US when it has none). */
    private fun addressCountry(): String =
        checkoutSessionUtil.billingAddressModel?.country?.takeIf { it.isNotBlank() }
            ?: checkoutSessionUtil.deliveryAddressModel?.country?.takeIf { it.isNotBlank() }
            ?: "US"

    /**
     * Cancelling the job stops in-flight validations, so they post nothing after the screen is
     * gone.
     */
    override fun onCleared() {
        supervisorJob.cancel()
        super.onCleared()
    }

    companion object
}
